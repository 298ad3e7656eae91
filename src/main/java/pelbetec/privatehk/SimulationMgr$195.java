/*
 * Passes the instrument of the component's window group straight to SimulationMgr.resetFor;
 * clientApp is not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.WindowGroups;

class SimulationMgr$195 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        SimulationMgr.resetFor(WindowGroups.instrumentFor(component));
    }

    SimulationMgr$195(SimulationMgr owner, String name) {
        super(name);
    }
}
