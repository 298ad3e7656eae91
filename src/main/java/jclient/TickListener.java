package jclient;

/**
 * Listens to the quote and tick events of an instrument that a row subscribes to.
 */
public interface TickListener extends QuoteListener
{
}
