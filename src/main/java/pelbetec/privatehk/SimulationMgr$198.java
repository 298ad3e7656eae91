/*
 * Triggers the app's test support object; clientApp and component are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$198 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        app().getTestSupport().trigger();
    }

    SimulationMgr$198(SimulationMgr owner, String name) {
        super(name);
    }
}
