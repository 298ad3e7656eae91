package jclient;

/**
 * A listener that a data feed keeps for a state of the client (such as its shutdown): the feed
 * drops the subscriptions that the listener stands for when the client reaches that state.
 */
public interface ClientStateListener
{
}
