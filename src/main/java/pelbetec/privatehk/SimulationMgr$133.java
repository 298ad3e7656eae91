/*
 * Applies a numeric mode taken from the hotkey parameter to every instrument in the registry, one
 * at a time, through SimulationMgr.applyMode with the owning SimulationMgr.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

class SimulationMgr$133 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$133(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) {
        String[] guard = flowGuard();
        // Starts at 1 when the parameter is empty, as a flag. With a guard, an empty parameter
        // stops with a prompt, and any other value is parsed, so a non-number throws
        // NumberFormatException.
        int mode = Log.isEmpty(param()) ? 1 : 0;
        if (guard != null) {
            if (mode != 0) {
                output().println("Please enter 0, 1, 2, or 3");
                return;
            }
            mode = Integer.parseInt(param());
        }
        // Copied into an effectively final local so the lambda below can capture it.
        int selected = mode;
        app().instrumentRegistry().all().forEach((instrument) -> {
            applyTo(selected, instrument);
        });
    }

    private void applyTo(int mode, Instrument2 instrument) {
        SimulationMgr.applyMode(this.owner, mode, instrument);
    }
}
