package jmarketrules;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The formats of quantities.
 */
public final class QuantityFormats
{
	/** Quantities with up to four decimals, grouped, no trailing zeros. */
	public static final Format FRACTIONAL = new Format( "#,##0.####");

	/** Whole quantities, grouped. */
	public static final Format WHOLE = new Format( "#,##0");

	/** One quantity format; "" for no quantity. */
	public static final class Format
	{
		private final String pattern;

		Format( String pattern)
		{
			this.pattern = pattern;
		}

		public String format( double quantity)
		{
			if (quantity == Double.MAX_VALUE  ||  Double.isNaN( quantity))
			{
				return "";
			}

			return new DecimalFormat( pattern, DecimalFormatSymbols.getInstance( Locale.US)).format( quantity);
		}
	}

	private QuantityFormats() {}
}
