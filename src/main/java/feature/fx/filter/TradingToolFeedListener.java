package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

/** Lets the TradingToolFilter go of its feed when the feed is closed. */
final class TradingToolFeedListener implements FeedCloseListener {

  private final TradingToolFilter filter;

  TradingToolFeedListener(TradingToolFilter filter) {
    this.filter = filter;
  }

  @Override
  public void feedClosed(Feed feed) {
    filter.destroy();
  }
}
