package twslaunch.trader.common;

/**
 * A live subscription to data from the server; destroying it ends the subscription.
 */
public interface Subscription {
	void destroy();
}
