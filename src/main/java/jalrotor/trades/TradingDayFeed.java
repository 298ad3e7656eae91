package jalrotor.trades;

/**
 * Marks the feed of one trading day's records, which TradeDaysMgr keeps per day key.
 */
public interface TradingDayFeed {
}
