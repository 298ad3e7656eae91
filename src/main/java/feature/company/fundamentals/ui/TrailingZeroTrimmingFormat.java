/*
 * Wraps a NumberFormat and, unless decimals are to be kept, trims up to two trailing zeros from a
 * result with four decimal places.
 */
package feature.company.fundamentals.ui;

import java.text.FieldPosition;
import java.text.NumberFormat;

import jutils.DecimalPattern;

class TrailingZeroTrimmingFormat extends DecimalPattern
{
	private final NumberFormat baseFormat;
	private final boolean keepDecimals;

	private TrailingZeroTrimmingFormat(NumberFormat baseFormat, boolean keepDecimals)
	{
		super();
		this.baseFormat = baseFormat;
		this.keepDecimals = keepDecimals;
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos)
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		StringBuffer sb0 = baseFormat.format(number, toAppendTo, pos);
		// Trimming happens only while the flag is set and keepDecimals is false; otherwise the
		// base output is returned unchanged.
		if (guard)
		{
			if (keepDecimals) return sb0;
		}
		// trims one trailing zero when the result has four decimals, then again when it has three
		int fractionPos = sb0.length() - 5;
		if (guard)
		{
			// fractionPos > 0 requires at least one character before the point.
			if (fractionPos > 0)
			{
				if (sb0.charAt(fractionPos) == '.')
				{
					int ctr = sb0.length() - 1;
					if (ctr > 0 && sb0.charAt(ctr) == '0')
					{
						sb0.setLength(ctr);
					}
				}
			}
			fractionPos = sb0.length() - 4;
			if (fractionPos > 0)
			{
				if (sb0.charAt(fractionPos) == '.')
				{
					int ctr = sb0.length() - 1;
					if (ctr > 0 && sb0.charAt(ctr) == '0')
					{
						sb0.setLength(ctr);
					}
				}
			}
		}
		return sb0;
	}

	TrailingZeroTrimmingFormat(NumberFormat baseFormat, boolean keepDecimals, FilterCallbackAccess access)
	{
		this(baseFormat, keepDecimals);
	}
}
