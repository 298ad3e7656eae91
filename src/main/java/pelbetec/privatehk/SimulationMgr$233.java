/*
 * Starts DDE on the app and then passes the trimmed string parameter to the DDE handler's
 * simulateRequest. Failures from starting DDE are swallowed, while request failures are logged
 * with their stack trace.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$233 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$233(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        String[] guard = PrivateHotkeyAction.getGuard();
        try {
            // Swallowing this exception lets the request simulation still run when startDde
            // throws.
            app.startDde();
        }
             catch (Exception e) {
            // ignored
        }
         
        try {
            String requestBody = this.getStringParameter();
            // A null getGuard() stops here, so no request is simulated.
            if (guard == null) 
                return;
            if (Log.isEmpty(requestBody)) 
            {
                // An empty body only logs a warning; execution still continues to simulateRequest.
                Log.warn("For DDE request parameters must be initialized");
            }
             
            app.getDdeManager().getHandler().simulateRequest(requestBody.trim());
        }
             catch (Exception e) {
            Log.error("DDE request simulation failed.", e);
        }
    }
}
