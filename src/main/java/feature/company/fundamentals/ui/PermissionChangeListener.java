package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;

/**
 * Hands the changes of the company's data to the container, which reacts to permission changes.
 */
class PermissionChangeListener implements LogicEventListener {
  private final FundamentalsContainerPanel panel;

  PermissionChangeListener(FundamentalsContainerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onUpdate(LogicEvent event) {
    panel.handlePermissionChange(event);
  }
}
