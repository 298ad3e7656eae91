package rallero;

import java.util.List;

import jccp.MarketDataType;

import jclient.SubscriptionKey;

/**
 * A receiver of generic ticks: the tags (subscription keys) it waits on for each market data
 * type, and whether it still takes ticks.
 *
 * @param <T> the type of the ids its requests are grouped by
 */
public interface TickObserver<T>
{
	/** The tags of the type it waits on, null when none. */
	List<SubscriptionKey> getTags(MarketDataType type);

	void removeTag(SubscriptionKey tag, MarketDataType type);

	boolean acceptsTicks();

	boolean isDestroyed();
}
