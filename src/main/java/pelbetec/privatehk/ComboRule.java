package pelbetec.privatehk;

import feature.combo.ExchangeConfigCallback;

import jfix.ComboConfig;

/**
 * Sets the combo rules that SimulationMgr$21 was given on the configuration of the exchange it
 * asked for, and writes the edited configuration to the action's output.
 */
class ComboRule implements ExchangeConfigCallback {
  final SimulationMgr$21 owner;
  final String primaryRule;
  final String secondaryRule;

  ComboRule(SimulationMgr$21 owner, String primaryRule, String secondaryRule) {
        this.owner = owner;
        this.primaryRule = primaryRule;
        this.secondaryRule = secondaryRule;
    }

  @Override
  public void onConfig(ComboConfig config)
  {
    config.setPrimaryRule(primaryRule);
    config.setSecondaryRule(secondaryRule);
    config.setConfigured(true);
    owner.getOutput().println("Combo rule edited: " + config);
  }
}
