/*
 * Puts the client's current session into simulated mode by calling setSimulated(true); the passed
 * app and component are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$261 extends PrivateHotkeyAction {
    SimulationMgr$261(final SimulationMgr owner, final String name) {
        super(name);
    }
    
    @Override
    public void execute(final ClientApp app, final Component focusedComponent) {
        ClientApp.instance().session().setSimulated(true);
    }
}
