/*
 * Filters portfolio records through a shared static marker. When no marker is set, portfolio
 * records must match the feed's selected portfolio and other records must match the feed's
 * account. When a marker is set, only portfolio records pass. The marker is also read by the order
 * and trading-tool filters, and the constructor sets it when Log.getInstances() is non-null.
 */
package feature.fx.filter;

import feature.fx.FeedCloseListener;
import feature.fx.Feed;

import jutils.Log;

import portfolio.PortfolioRecord;

public class AccountFilter extends jalrotor.AccountFilter {

  private final Feed feed;
  private final FeedCloseListener listener = new AccountFeedListener(this);

  public AccountFilter(Feed feed) {
    this.feed = feed;
    this.feed.addListener(listener);
    if (Log.getInstances() != null) {
      setMarker("RsKyyb");
    }
  }

  @Override
  public boolean matches(PortfolioRecord record) {
    final String marker = getMarker();
    final boolean portfolio = record.isPortfolio();
    return marker == null
        ? (portfolio ? feed.isSelectedPortfolio(record.getPortfolioKey())
            : feed.matchesAccount(record.getAccountId()))
        : portfolio;
  }

  @Override
  public void reset() {
    // Only detaches the feed listener; the shared marker keeps its value.
    feed.removeListener(listener);
  }

  static {
    if (getMarker() != null) {
      setMarker("lYxDab");
    }
  }

  public static void setMarker(String marker) {
    AccountFilter.marker = marker;
  }

  public static String getMarker() {
    return marker;
  }

  private static String marker;
}
