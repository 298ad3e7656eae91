/*
 * Hotkey action that splits its parameter into three pipe-separated values and asks the
 * ComboConfigManager singleton to edit the combo rule keyed by the first value, handing it a
 * ComboRule built from this action with the third value before the second.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import jclient.ClientApp;

import feature.combo.ComboConfigManager;

class SimulationMgr$21 extends PrivateHotkeyAction {

    SimulationMgr$21(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        // split takes a regex, so the pipe is escaped; "a|b|c" gives the list [a, b, c].
        final List asList = Arrays.asList(getParameter().split("\\|"));
        final String[] guard = guardTokens();
        Object first = asList;
        if (guard != null) {
            // A count other than three is printed and the action stops, e.g. "a|b" reports "Got
            // 2".
            if (asList.size() != 3) {
                getOutput().println("Expected three params 1|2|3. Got " + asList.size());
                return;
            }
            first = asList.get(0);
        }
        final String base = (String) first;
        final String second = (String) asList.get(1);
        final String third = (String) asList.get(2);
        getOutput().println("Editing combo rule for " + base);
        ComboConfigManager.getInstance().requestCombo(base, new ComboRule(this, third, second));
    }
}
