package jfix;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * How prices of a row are written: a fixed number of decimals.
 */
public class PriceFormat
{
	private final int decimals;

	public PriceFormat( int decimals)
	{
		this.decimals = Math.max( 0, decimals);
	}

	public int getDecimals() { return decimals; }

	/** The price with the format's decimals; empty for the unset marker (Double.MAX_VALUE). */
	public String format( double price)
	{
		if (price == Double.MAX_VALUE  ||  Double.isNaN( price))
		{
			return "";
		}

		return BigDecimal.valueOf( price).setScale( decimals, RoundingMode.HALF_UP).toPlainString();
	}
}
