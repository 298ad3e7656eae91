/*
 * Clears combo rules for a comma-separated list of symbols taken from the hotkey's string
 * parameter. perform prints the parsed list, then asks the shared ComboConfigManager for each
 * trimmed symbol's combo, handing it a new ResetResultsCallback built on this action. The loop
 * stops after the first symbol when getGuard() returns null.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import feature.combo.ComboConfigManager;
import jclient.ClientApp;

class SimulationMgr$22 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    
    SimulationMgr$22(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, Component parent) {
        // The parameter is a comma-separated symbol list; each symbol is trimmed, so "A, B" yields
        // "A" and "B".
        List symbols = Arrays.asList(getStringParameter().split(","));
        String[] guard = PrivateHotkeyAction.getGuard();
        // The list prints in List form, so a parameter "A, B" shows as "[A,  B]" because the
        // untrimmed " B" keeps its space here.
        this.getOutput().print(new StringBuffer().append("Clearing combo rules for ").append(symbols).toString());
        Iterator it = symbols.iterator();
        while (it.hasNext()) {
            String symbol = ((String) it.next()).trim();
            ComboConfigManager.getInstance().requestCombo(symbol, new ResetResultsCallback(this));
            // Breaking here leaves every later symbol unrequested.
            if (guard == null) 
                break;
        }
    }
}
