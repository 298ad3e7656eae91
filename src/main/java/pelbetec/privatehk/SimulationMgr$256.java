/*
 * Prints each client configuration entry to the console stream as a "key=value" line, with the
 * value passed through Log.toPrintable.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;

import jutils.Log;

import twslaunch.jutils.ConsoleOutput;
import twslaunch.trader.common.ConfigEntry;

class SimulationMgr$256 extends PrivateHotkeyAction {
    SimulationMgr$256(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        final String[] flags = PrivateHotkeyAction.guardFlags();
        // Copying into a new HashMap makes the loop walk a snapshot, so the key order is
        // unspecified.
        final Map<String, ConfigEntry> entries = new HashMap<String, ConfigEntry>(ClientApp.instance().configuration().entries());
        for (final String s : entries.keySet()) {
            final String value = entries.get(s).value();
            ConsoleOutput.stream().print(s + "=");
            ConsoleOutput.stream().println(Log.toPrintable(value));
            // With null guard flags the loop stops after the first entry has been printed.
            if (flags == null) {
                break;
            }
        }
    }
}
