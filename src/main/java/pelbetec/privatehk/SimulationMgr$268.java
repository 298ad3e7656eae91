package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SessionFixMessage;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.NamedThread;

class SimulationMgr$268 extends PrivateHotkeyAction {
    SimulationMgr$268(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final String[] f = PrivateHotkeyAction.guardFlags();
        try {
            final String e = this.parameter();
            int n = 5;
            int m = 100;
            String s = e;
            if (f != null) {
                // Optional parameter: count;delay
                if (Log.isNotEmpty(e)) {
                    final String[] split = e.split(";");
                    if (split.length > 0) {
                        n = Log.parseInt(split[0]);
                    }
                    if (split.length > 1) {
                        m = Log.parseInt(split[1]);
                    }
                }
                s = "" + CalendarWrapper.timestamp() + "" + (int) (System.currentTimeMillis() / 1000L) + "|";
            }
            final String replace = s.replace('|', '\u0001');
            final SessionFixMessage fixMessage = new SessionFixMessage(replace);
            final int count = n;
            final int delay = m;
            messages().show("Starting batch of unsolicited logons count:" + count + " delay:" + delay + " msg=" + replace);
            new NamedThread(new Opt(this, count, fixMessage, delay), "TestUnsolicited").start();
        }
        catch (Exception ex) {
            messages().show(ex.getMessage());
        }
    }

    // Static access to the client application
    static ClientApp getClientApp() {
        return clientApp();
    }
}
