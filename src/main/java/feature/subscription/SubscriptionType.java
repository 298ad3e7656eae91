package feature.subscription;

/**
 * The kind of market data a book shows: none, live data, or delayed data.
 */
public enum SubscriptionType {
	NONE,
	LIVE,
	DELAYED
}
