package jmarketrules;

/**
 * An amount of money an order is given in instead of a quantity.
 */
public class CashAmount extends Amount
{
	public CashAmount( int value)
	{
		super( value);
	}
}
