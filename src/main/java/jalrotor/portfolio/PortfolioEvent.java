package jalrotor.portfolio;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioRecord;

/**
 * A change of one position, queued on the portfolio table's task queue: the position, the kind of
 * change and whether a removal takes the row out of the table.
 */
public class PortfolioEvent {
  private final PortfolioRecord<?> position;
  private final PortfolioChangeEvent.EventType type;
  private final boolean removesRow;

  public PortfolioEvent(PortfolioRecord<?> position, PortfolioChangeEvent.EventType type, boolean removesRow) {
    this.position = position;
    this.type = type;
    this.removesRow = removesRow;
  }

  public PortfolioRecord<?> getPosition() {
    return position;
  }

  public PortfolioChangeEvent.EventType getType() {
    return type;
  }

  public boolean removesRow() {
    return removesRow;
  }
}
