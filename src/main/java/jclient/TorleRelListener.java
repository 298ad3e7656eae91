package jclient;

/**
 * Told of the generic ticks (such as market data permission and status) of a contract; the
 * torlerel listener as tickets name it.
 */
public interface TorleRelListener extends torlerel.TorleRelListener
{
}
