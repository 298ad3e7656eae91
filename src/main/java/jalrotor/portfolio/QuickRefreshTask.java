package jalrotor.portfolio;

/**
 * Run by the model's 250 ms timer after rows were added, removed or changed: the table redraws
 * all its rows at once.
 */
class QuickRefreshTask implements Runnable {
  private final PortfolioTableModel model;

  QuickRefreshTask(PortfolioTableModel model) {
    this.model = model;
  }

  @Override
  public void run() {
    model.fireTableDataChanged();
  }
}
