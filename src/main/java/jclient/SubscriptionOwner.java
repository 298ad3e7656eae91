package jclient;

/**
 * Whoever holds a market data subscription, so that it can be released by its owner.
 */
public interface SubscriptionOwner
{
}
