/*
 * Feeds the app one hand-built field set holding tag 9804 with the pipe-separated value
 * "a|b|c|d|e", then refreshes the main panel.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixMessageFields;

class SimulationMgr$229 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$229(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        final FixMessageFields fields = new FixMessageFields();
        fields.put(new Integer(9804), "a|b|c|d|e");
        this.getApp().processFields(fields);
        // The refresh runs after processFields, so the panel redraws with whatever state
        // processing those fields produced.
        this.getApp().getMainPanel().refresh();
    }
}
