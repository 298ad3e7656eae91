package rallero;

/**
 * Where a subscription's market data goes: an instrument or a tag session. Its quotes are sent
 * one update at a time unless it takes them in a single batch.
 */
public interface MarketDataRecipient<T>
{
	default boolean isSingleBatch() {
		return false;
	}
}
