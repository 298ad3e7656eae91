package jmarketrules;

/**
 * Rules that format prices: a contract's market rules, or a tick size.
 */
public interface PriceRules
{
	String formatPrice( double price);

	/** The price on the rules' grid, rounded up or down. */
	double round( double price, boolean up);

	/** The contract's price as text, in the contract's own format where it has one, else in these rules. */
	default String format( double price, jclient.ContractInfo contract, PriceRules contractFormat)
	{
		return (contractFormat != null ? contractFormat : this).formatPrice( price);
	}
}
