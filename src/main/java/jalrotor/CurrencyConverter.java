package jalrotor;

import jutils.Log;

/**
 * Converts amounts between currencies at the exchange rates of the account: the amount is
 * multiplied into the base currency, and the result divided into the target currency.
 */
public final class CurrencyConverter
{
	private CurrencyConverter()
	{
	}

	/** The amount in the target currency; Double.MAX_VALUE when a rate is missing. */
	public static double convert(double amount, String from, String to)
	{
		if (Log.equalStrings(from, to))
		{
			return amount;
		}
		AmountConverter converter = new RateConverter();
		double base = converter.multiply(amount, from);
		return base == Double.MAX_VALUE ? base : converter.divide(base, to);
	}
}
