package solleza;

/**
 * A listener of a historical data service that stands for one subscription: a later listener with
 * the same key takes its place in the service's index.
 */
public interface KeyedListener extends rallero.ServiceConnectionListener
{
	/** The key, null for none. */
	SubscriptionKey getKey();
}
