package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.StateEvent;

import veldaren.wintab.StateListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the state changes of the company's fundamentals to the container.
 */
class ModelListener implements StateListener {
  private final FundamentalsContainerPanel panel;

  ModelListener(FundamentalsContainerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onEvent(WintabEvent event) {
    if (event instanceof StateEvent) {
      panel.handleModelEvent((StateEvent) event);
    }
  }
}
