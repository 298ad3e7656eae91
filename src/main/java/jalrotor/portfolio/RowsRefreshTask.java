package jalrotor.portfolio;

/**
 * Queued on the event thread after rows refreshed their values: repaints every row, the table's
 * structure unchanged.
 */
class RowsRefreshTask implements Runnable {
  private final PortfolioTableModel model;

  RowsRefreshTask(PortfolioTableModel model) {
    this.model = model;
  }

  @Override
  public void run() {
    int count = model.getRowCount();
    if (count > 0) {
      model.fireTableRowsUpdated(0, count - 1);
    }
  }
}
