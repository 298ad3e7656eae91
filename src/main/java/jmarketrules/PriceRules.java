package jmarketrules;

/**
 * Rules that format prices: a contract's market rules, or a tick size.
 */
public interface PriceRules
{
	String formatPrice( double price);
}
