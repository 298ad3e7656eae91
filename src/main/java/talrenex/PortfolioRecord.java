package talrenex;

import brokerage.PortfolioPosition;

/**
 * One record of a portfolio answer: the position it carries, null for a record without one.
 */
final class PortfolioRecord {
  private final PortfolioPosition position;

  PortfolioRecord(PortfolioPosition position) {
    this.position = position;
  }

  PortfolioPosition getPosition() {
    return position;
  }
}
