package jclient;

/**
 * Told of the events of the user's orders; another name of OrderListener, as tickets name it.
 */
public interface OrderEventListener extends OrderListener
{
}
