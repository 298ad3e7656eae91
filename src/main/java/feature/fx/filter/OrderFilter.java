/*
 * Accepts execution reports whose sub-account equals the TRADING group value, and when
 * AccountFilter's shared marker is null, also requires the feed to match the report's account.
 * Construction registers a feed listener, and detach removes it.
 */
package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

import talrenex.ExecFilter;
import talrenex.ExecReportElement;

import trader.order.OrderGroup;

public class OrderFilter extends ExecFilter {

  private final Feed feed;
  private final FeedCloseListener listener = new OrderFeedListener(this);

  public OrderFilter(Feed feed) {
    this.feed = feed;
    this.feed.addListener(listener);
  }

  @Override
  public boolean accepts(ExecReportElement report) {
    final String marker = AccountFilter.getMarker();
    final boolean state = report.getSubAccount().equals(OrderGroup.TRADING.getValue());
    return marker == null ? state ? feed.matchesAccount(report.getAccount()) : false
        : marker != null ? state : true;
  }

  @Override
  public void detach() {
    this.feed.removeListener(listener);
  }
}
