package feature.company.fundamentals.ui;

/**
 * Checks the entitlement to the container's instrument again, on the event thread, after a
 * permission changed.
 */
class PermissionTask implements Runnable {
  private final FundamentalsContainerPanel panel;

  PermissionTask(FundamentalsContainerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.refreshDataType();
  }
}
