package jclient;

/**
 * Told when a group of generic ticks starts or stops.
 */
public interface TickGroupListener
{
	void onTickGroupStart(MarketDataTickGroup marketDataTickGroup);

	void onTickGroupStop(MarketDataTickGroup marketDataTickGroup);
}
