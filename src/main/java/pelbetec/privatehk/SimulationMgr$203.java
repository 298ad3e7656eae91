/*
 * Passes the argument string unchanged to SimulationMgr.handleRequest; clientApp and component are
 * not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$203 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        SimulationMgr.handleRequest(getArgument());
    }

    SimulationMgr$203(SimulationMgr owner, String name) {
        super(name);
    }
}
