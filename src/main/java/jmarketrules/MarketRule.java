package jmarketrules;

/**
 * The market rule of an order's contract, as far as formatting its prices goes.
 */
public interface MarketRule extends PriceRules
{
	/** The rule used when an order has none. */
	MarketRule DEFAULT = MarketRules.DEFAULT;
}
