package veldaren.wintab;

import feature.mdbuttons.SubscriptionKey;

/**
 * A market data service that a grid cell's data needs: whether the user can subscribe to it,
 * has, or has asked not to be offered it.
 */
public interface MarketDataService {

	boolean isSubscribable();

	boolean isSubscribed();

	boolean isSuppressed();

	SubscriptionKey getSubscription();
}
