/*
 * Starts a background thread named FeedSEHKDeepData that runs an ObjectifiedFunctionCall. The
 * call's arguments come from the parameter split on semicolons: a filename, start and end message
 * numbers, and an optional pace in milliseconds.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;
import jutils.NamedThread;

class SimulationMgr$269 extends PrivateHotkeyAction {
    SimulationMgr$269(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp ap, final Component c) {
        final String[] f = PrivateHotkeyAction.guardFlags();
        try {
            // Null guard flags, an empty parameter or fewer than three fields all show the usage
            // text and stop.
            if (f == null || Log.isEmpty(this.parameter()) || this.parameter().split(";").length < 3) {
                this.messages().show("Params: filename;startMessageNum;endMessageNum;paceInMs");
                return;
            }
            final String[] f2 = this.parameter().split(";");
            final String s = f2[0];
            // The start and end fields are passed as labels, not numbers: "feed.txt;5;9" yields
            // "Message: 5" and "Message: 9" with a pace of 1000.
            final String string = "Message: " + f2[1];
            final String string2 = "Message: " + f2[2];
            final int n = f2.length > 3 ? Log.parseInt(f2[3]) : 1000;
            new NamedThread(new pelbetec.privatehk.ObjectifiedFunctionCall(this, s, string, string2, n), "FeedSEHKDeepData").start();
        }
        catch (Exception ex) {
            messages().show(ex.getMessage());
        }
    }
}
