/*
 * Triggers the blink on the main frame's SLB panel, gated by getGuard() and the SLB blink
 * permission. The permission is read from ClientApp.getInstance(), while the blink itself goes
 * through this action's getApp().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$226 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$226(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        final String[] guard = PrivateHotkeyAction.getGuard();
        ClientApp clientApp = ClientApp.getInstance();
        // With getGuard() non-null, the blink proceeds only if the permission allows it; otherwise
        // the refusal is printed.
        if (guard != null) {
            if (clientApp.getPermissions().isSlbBlinkAllowed()) 
                clientApp = this.getApp();
            else {
                this.getOutput().print("Push SLB blink private hotkey is not allowed");
                return ;
            }
             
        }
         
        // A null getGuard() always ends here with the same refusal, so the blink needs both a
        // non-null guard and the permission.
        if (guard == null) {
            this.getOutput().print("Push SLB blink private hotkey is not allowed");
            return ;
        }
        clientApp.getMainFrame().getSlbPanel().getBlinker().blink();
         
    }
}
