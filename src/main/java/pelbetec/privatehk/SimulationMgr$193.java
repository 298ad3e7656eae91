/*
 * Passes the instrument of the component's window group straight to SimulationMgr.simulateFor;
 * clientApp is not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.WindowGroups;

class SimulationMgr$193 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        SimulationMgr.simulateFor(WindowGroups.instrumentFor(component));
    }

    SimulationMgr$193(SimulationMgr owner, String name) {
        super(name);
    }
}
