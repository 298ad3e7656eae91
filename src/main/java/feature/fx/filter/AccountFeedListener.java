package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

/** Lets the AccountFilter go of its feed when the feed is closed. */
final class AccountFeedListener implements FeedCloseListener {

  private final AccountFilter filter;

  AccountFeedListener(AccountFilter filter) {
    this.filter = filter;
  }

  @Override
  public void feedClosed(Feed feed) {
    filter.reset();
  }
}
