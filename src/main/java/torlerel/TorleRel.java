package torlerel;

/**
 * The generic ticks that tell about a contract's market data: whether the user may see it, and
 * its state.
 */
public final class TorleRel {
    public static final BasicTick MARKET_DATA_PERMISSION = GenericTick.registered(new BasicTick(51, "MarketDataPermission"));
    public static final BasicTick MARKET_DATA_STATUS = GenericTick.registered(new BasicTick(52, "MarketDataStatus"));

    private TorleRel() {
    }
}
