package jclient;

/**
 * Told when a subscribed price changed: the price type and the time of the update.
 */
public interface PriceUpdateListener
{
	void priceUpdated(int type, long timestamp);
}
