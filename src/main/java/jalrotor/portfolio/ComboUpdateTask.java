package jalrotor.portfolio;

import feature.combo.position.ComboPosition;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * Waits for a combo position to resolve its legs: hands the answer on to the update's callback,
 * and on success has the table refresh the combo's rows.
 */
class ComboUpdateTask implements DefinitionCallback {
  private final PortfolioTableModel model;
  private final ComboPosition combo;
  private final DefinitionCallback callback;

  ComboUpdateTask(PortfolioTableModel model, ComboPosition combo, DefinitionCallback callback) {
    this.model = model;
    this.combo = combo;
    this.callback = callback;
  }

  @Override
  public void add(Instrument2 contract) {
    if (callback != null) {
      callback.add(contract);
    }
    model.onPositionEcResolved();
  }

  @Override
  public void fail(String reason) {
    if (callback != null) {
      callback.fail(reason);
    }
  }

  @Override
  public String toString() {
    return "ComboUpdateTask " + combo;
  }
}
