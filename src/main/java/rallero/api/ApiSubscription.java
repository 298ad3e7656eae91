package rallero.api;

/**
 * A market data subscription an API client holds (ixnorel.ApiMarketDataSubscription is one).
 */
public interface ApiSubscription
{
}
