package pelbetec.privatehk;

import feature.combo.ExchangeConfigCallback;

import jfix.ComboConfig;

/**
 * Writes the combo configuration that SimulationMgr$23 asked for to the action's output.
 */
class ComboConfigWriter implements ExchangeConfigCallback {
  final SimulationMgr$23 owner;

  ComboConfigWriter(SimulationMgr$23 owner) {
        this.owner = owner;
    }

  @Override
  public void onConfig(ComboConfig config)
  {
    owner.getOutput().print("Combo config: " + config);
  }
}
