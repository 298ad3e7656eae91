/*
 * Callback that records each delivered portfolio position with the monitor. When the client's
 * account filter accepts that position's account, it also fires an ADD portfolio-change event.
 * Records without a position are ignored.
 */
package talrenex;

import brokerage.PortfolioPosition;

import jclient.PositionModel;

import jutils.thread.ResultCallback;

import portfolio.PortfolioChangeEvent;

class PortfolioAddHandler extends ResultCallback<PortfolioRecord> {
  final PositionMonitor source;
  final PositionModel model;
  
  PortfolioAddHandler(PositionMonitor l_source, PositionModel l_model) {
    super();
    source = l_source;
    model = l_model;
  }
  
  @Override
  public void onResult( PortfolioRecord prc) {
    PortfolioPosition price = prc.getPosition();
    if ( price == null) return;
    source.add( price);
    if ( source.context.getClient().getAccountFilter().accepts( price.getAccount() ) ) {
      source.context.getClient().getPortfolioEvents().fire( PortfolioChangeEvent.EventType.s_ADD, price);
    }
  }
}
