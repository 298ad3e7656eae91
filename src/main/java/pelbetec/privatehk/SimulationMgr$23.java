/*
 * Sends a combo config request for each symbol in the comma-separated string parameter, printing
 * the parsed list first. Each request goes through the shared ComboConfigManager with its own
 * ComboConfigWriter built on this action.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import feature.combo.ComboConfigManager;
import jclient.ClientApp;

class SimulationMgr$23 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$23(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        final String[] guard = PrivateHotkeyAction.getGuard();
        List symbols = Arrays.asList(getStringParameter().split(","));
        // The list prints in List form, so "X,Y" shows as "[X, Y]".
        this.getOutput().print(new StringBuffer().append("Sending ComboConfigRequest for ").append(symbols).toString());
        Iterator it = symbols.iterator();
        while (it.hasNext()) {
            String symbol = (String) it.next();
            // Each symbol gets its own ComboConfigWriter; when getGuard() returns null, only the
            // first symbol is requested.
            ComboConfigManager.getInstance().requestCombo(symbol, new ComboConfigWriter(this));
            if (guard == null) 
                break;
        }
         
    }
}
