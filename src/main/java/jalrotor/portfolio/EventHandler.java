package jalrotor.portfolio;

import jclient.action.PortfolioEventListener;

/**
 * Takes the portfolio table's queued changes off its task queue and applies them to the model; a
 * row that watches the changed position is told.
 */
class EventHandler implements PortfolioEventListener<PortfolioEvent> {
  private final PortfolioTableModel model;

  EventHandler(PortfolioTableModel model) {
    this.model = model;
  }

  @Override
  public void onPortfolioEvent(PortfolioEvent event) {
    PortfolioTableModel.dispatchPortfolioChange(model, event.getPosition(), event.getType(), event.removesRow());
    Runnable watcher = PortfolioTableModel.getWatcher(model, event.getPosition());
    if (watcher != null) {
      watcher.run();
    }
  }
}
