package jalrotor.trades;

/**
 * Marks the package-level TradeStorageListener constructor that the trade views use; it carries
 * nothing.
 */
final class TradeViewKey {

    private TradeViewKey() {
    }
}
