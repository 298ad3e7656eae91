package pelbetec.privatehk;

import feature.combo.ExchangeConfigCallback;

import jfix.ComboConfig;

/**
 * Clears the combo rules of the exchange that SimulationMgr$22 asked for, so that the next
 * request for it asks the server again, and writes the cleared configuration to the action's
 * output.
 */
class ResetResultsCallback implements ExchangeConfigCallback {
  final SimulationMgr$22 owner;

  ResetResultsCallback(SimulationMgr$22 owner) {
        this.owner = owner;
    }

  @Override
  public void onConfig(ComboConfig config)
  {
    config.setPrimaryRule("");
    config.setSecondaryRule("");
    config.setConfigured(false);
    owner.getOutput().print("Combo rules cleared: " + config);
  }
}
