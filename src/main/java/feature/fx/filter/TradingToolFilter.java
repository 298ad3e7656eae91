/*
 * Accepts open orders that come from a trading tool, and when AccountFilter's shared marker is
 * null, also requires the feed to match the order's account. The constructor registers a feed
 * listener, and destroy removes it. When the marker is set, the constructor gives Log a
 * three-entry instance array, and the AccountFilter constructor sets the marker whenever
 * Log.getInstances() is non-null.
 */
package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

import norrivio.attribs.TradingToolId;

import jclient.OpenOrder;

import jutils.Log;

import trader.common.order.OrderFilterBase;

import trader.order.OrderGroup;

import twslaunch.trader.common.AccountSearchListener;

public class TradingToolFilter extends OrderFilterBase implements AccountSearchListener {

  private final Feed feed;
  private final FeedCloseListener listener = new TradingToolFeedListener(this);

  public TradingToolFilter(Feed feed) {
    // The base is given the TRADING order group and null as its second argument.
    super(OrderGroup.TRADING, null);
    this.feed = feed;
    this.feed.addListener(listener);
    if (AccountFilter.getMarker() != null) {
      Log.setInstances(new Log[3]);
    }
  }

  @Override
  public boolean accepts(OpenOrder openOrder) {
    final String marker = AccountFilter.getMarker();
    final boolean state = TradingToolId.isTradingTool(openOrder.details().tradingTool());
    return marker == null ? state ? feed.matchesAccount(openOrder.getAccount()) : false
        : marker != null ? state : true;
  }

  @Override
  public void destroy() {
    feed.removeListener(listener);
  }

  @Override
  public boolean isFilteredOut() {
    // Reports false for every order, so this filter is never marked as filtered out.
    return false;
  }
}
