package talrenex;

import brokerage.PortfolioPosition;

/**
 * The session's portfolio positions as the portfolio answers add them: each is kept in the
 * portfolio manager's positions under its key. The context is the one that loads the executions.
 */
final class PositionMonitor {
  final ExecContext context;

  PositionMonitor(ExecContext context) {
    this.context = context;
  }

  void add(PortfolioPosition position) {
    context.getPortfolioManager().getPositions().put(position.getKey(), position);
  }
}
