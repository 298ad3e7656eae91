package jfix;

/**
 * A contract as the option chain filters key it: its right and security type.
 */
public interface ContractData
{
	/** The right, "C" or "P" (or CALL, PUT); blank for contracts without one. */
	String getRight();

	SecurityType getSecType();
}
