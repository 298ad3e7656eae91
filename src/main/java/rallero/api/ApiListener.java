package rallero.api;

/**
 * The API client that an API market data subscription was made for: the subscription keeps it
 * and hands it on (ApiMarketDataSubscription.getApiListener).
 */
public interface ApiListener
{
}
