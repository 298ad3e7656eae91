package jclient;

/**
 * What a quote listener hears: an option quote is one, and carries the contract's ticks.
 */
public interface QuoteEvent
{
	Instrument2 instrument();
}
