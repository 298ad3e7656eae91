package rallero;

/**
 * A listener of a contract's market data updates, under the name the farm's listeners use: the
 * application's market data listener (trader.common.MarketDataListener).
 */
public interface MarketDataListener extends trader.common.MarketDataListener
{
}
