/*
 * Parses the argument with Boolean.valueOf, so anything other than "true" in any case gives false.
 * It prints the choice and requests the combo configuration with a FutFutRuleSwitch carrying that
 * flag.
 */
package pelbetec.privatehk;

import java.awt.Component;

import feature.combo.ComboConfigManager;

import jclient.ClientApp;

class SimulationMgr$19 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        boolean enable = Boolean.valueOf(getArgument()).booleanValue();
        console().print("Enable : " + enable + " " + "" + " FutFut combo rules.");

        ComboConfigManager.getInstance().requestCombo("", new FutFutRuleSwitch(this, enable));
    }

    SimulationMgr$19(SimulationMgr owner, String name) {
        super(name);
    }
}
