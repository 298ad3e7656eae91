package jalrotor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

/**
 * Calculations on account amounts.
 */
public final class AccountCalc
{
	private AccountCalc()
	{
	}

	/** Rounds amounts to the minor unit of their currency. */
	public static final class Rounding
	{
		private static final int DEFAULT_DIGITS = 2;

		private Rounding()
		{
		}

		/**
		 * The value rounded half up to the decimals of the currency: 2 for USD, 0 for JPY, 2 for a
		 * code that is no ISO currency. Double.MAX_VALUE, NaN and infinities pass unchanged.
		 */
		public static double round(double value, String currency)
		{
			if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value))
			{
				return value;
			}
			return BigDecimal.valueOf(value).setScale(digits(currency), RoundingMode.HALF_UP).doubleValue();
		}

		private static int digits(String currency)
		{
			try
			{
				int digits = currency == null ? -1 : Currency.getInstance(currency.trim().toUpperCase()).getDefaultFractionDigits();
				return digits < 0 ? DEFAULT_DIGITS : digits;
			}
			catch (IllegalArgumentException e)
			{
				return DEFAULT_DIGITS;
			}
		}
	}
}
