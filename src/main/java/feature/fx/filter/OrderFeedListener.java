package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

/** Lets the OrderFilter go of its feed when the feed is closed. */
final class OrderFeedListener implements FeedCloseListener {

  private final OrderFilter filter;

  OrderFeedListener(OrderFilter filter) {
    this.filter = filter;
  }

  @Override
  public void feedClosed(Feed feed) {
    filter.detach();
  }
}
