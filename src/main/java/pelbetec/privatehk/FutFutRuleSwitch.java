package pelbetec.privatehk;

import feature.combo.ExchangeConfigCallback;

import jfix.ComboConfig;
import jfix.ComboRuleEntry$ComboTypeRule;

/**
 * Switches the FutFut combo rule of the configuration that SimulationMgr$19 asked for on or
 * off, and writes the edited configuration to the action's output.
 */
class FutFutRuleSwitch implements ExchangeConfigCallback {
    final SimulationMgr$19 owner;
    final boolean enable;

    FutFutRuleSwitch(SimulationMgr$19 owner, boolean enable) {
        this.owner = owner;
        this.enable = enable;
    }

    @Override
    public void onConfig(ComboConfig config) {
        // An enabled rule allows FutFut combos of equal legs; a rule text of no known kind
        // leaves no secondary rule.
        config.setSecondaryRule(enable ? ComboRuleEntry$ComboTypeRule.FUT_FUT.ccpName() + ":1:1" : "");
        config.setConfigured(true);
        owner.console().print("FutFut combo rules " + (enable ? "enabled: " : "disabled: ") + config);
    }
}
