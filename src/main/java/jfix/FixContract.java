package jfix;

/**
 * A contract as a security definition request describes it, complete or not: symbol, type,
 * exchange and, for options, the strike.
 */
public interface FixContract
{
	String getSymbol();

	SecurityType getSecType();

	String getExchange();

	/** The strike of an option; Double.MAX_VALUE for other contracts. */
	double getStrike();
}
