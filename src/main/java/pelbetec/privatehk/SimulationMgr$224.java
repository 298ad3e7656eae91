/*
 * Prints a note to the hotkey output and then opens the new-features dialog through the app's
 * dialog holder, passing false.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$224 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$224(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        this.getOutput().print("Show New Features Dialog");
        app.getDialogs().showNewFeaturesDialog(false);
    }
}
