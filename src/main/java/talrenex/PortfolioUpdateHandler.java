/*
 * Callback that puts each delivered update's position into the shared portfolio manager's
 * positions, keyed by the position's key.
 */
package talrenex;

import jutils.thread.ResultCallback;

class PortfolioUpdateHandler extends ResultCallback<PositionUpdate> {
  private PortfolioUpdateHandler() {}

  @Override
  public void onResult( PositionUpdate pr) {
    ExecContext.getInstance().getPortfolioManager().getPositions().put( pr.getPosition().getKey(), pr.getPosition()); 
  }

  /**
   * Only this constructor is reachable from outside the class; it needs an ExecProcessor.
   */
  PortfolioUpdateHandler(ExecProcessor marker) {
    this();
  }
}
