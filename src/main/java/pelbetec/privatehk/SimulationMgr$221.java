/*
 * Runs the enclosing SimulationMgr's simulateNoMdPermissions with the hotkey's string parameter,
 * and logs a warning instead of letting an exception escape perform.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$221 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$221(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        try {
            this.this$0.simulateNoMdPermissions(this.getStringParameter());
        }
             catch (Exception e) {
            // Only the exception message is logged, so the stack trace is lost, and a null message
            // appears as "null".
            Log.warn(new StringBuffer().append("Simulation of 'No MD permissions' failed:").append(e.getMessage()).toString());
        }
    }
}
