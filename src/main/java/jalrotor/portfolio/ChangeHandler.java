package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.thread.TaskQueue;

import portfolio.PortfolioChangeEvent;

/**
 * Listens to the portfolio and the combo positions: each change of a position is queued on the
 * table's task queue as a PortfolioEvent (a reported removal takes the row out).
 */
class ChangeHandler implements ChangeListener {
  private final PortfolioTableModel model;

  ChangeHandler(PortfolioTableModel model) {
    this.model = model;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void stateChanged(ChangeEvent e) {
    TaskQueue<PortfolioEvent> queue = PortfolioTableModel.getTaskRunner(model);
    if (queue == null || !(e instanceof PortfolioChangeEvent)) {
      return;
    }
    PortfolioChangeEvent change = (PortfolioChangeEvent) e;
    if (change.getPosition() != null) {
      queue.add(new PortfolioEvent(change.getPosition(), change.getType(), true));
    }
  }
}
