package jfix;

/**
 * An instrument as a leg or a price level names it: enough to describe it.
 */
public interface Instrument
{
	String getSymbol();

	SecurityType getSecType();

	String getExchange();
}
