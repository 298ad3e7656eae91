package jalrotor.portfolio;

/**
 * Run by the model's 500 ms timer once combo positions have resolved their legs: the visible rows
 * are built again from all the model's rows.
 */
class RefreshTask implements Runnable {
  private final PortfolioTableModel model;

  RefreshTask(PortfolioTableModel model) {
    this.model = model;
  }

  @Override
  public void run() {
    model.rebuildRows();
  }
}
