/*
 * Parses a contract id from the string parameter, looks it up in the app's contract cache and
 * prints whether an entry was found.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import pelbetec.HotkeyException;

class SimulationMgr$231 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$231(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) throws HotkeyException {
        final String[] guard = PrivateHotkeyAction.getGuard();
        int conId;
        try {
            conId = Integer.parseInt(this.getStringParameter());
        }
             catch (NumberFormatException e) {
            this.getOutput().print("Provide conid");
            // A missing or non-numeric parameter prints a prompt and returns without touching the
            // cache.
            return ;
        }
        
        final Instrument2 ec = app.getContractCache().get(conId);
        // The found message needs both a non-null getGuard() and a cache entry; every other case,
        // including a null guard, prints the not-present message.
        if (guard != null && ec != null) {
            this.getOutput().print(new StringBuffer().append("found ec ").append(ec).toString());
        }
         else 
            this.getOutput().print(new StringBuffer().append("ec for conid [").append(conId).append("] is not present in the system").toString());
    }
}
