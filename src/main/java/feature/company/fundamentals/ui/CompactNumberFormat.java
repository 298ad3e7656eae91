/*
 * Formats values in thousands or millions with a one-letter suffix, choosing the unit and the
 * decimal pattern once from the largest value to be shown. The constructor fixes the divisor, the
 * suffix, the pattern and the text that zero gives under that pattern. format() divides each
 * value, formats it and turns anything that prints like zero into a bare 0.
 */
package feature.company.fundamentals.ui;

import java.text.FieldPosition;
import java.text.NumberFormat;

import jutils.DecimalPattern;
import jutils.Log;

public class CompactNumberFormat extends DecimalPattern
{
	private char suffix;
	private final int divisor;
	private final NumberFormat numberFormat;
	private final String zeroText;

	private CompactNumberFormat(double maxValue) 
	{
		super();
		boolean guard = ReportHtmlTable.isFlagClear();
		int scale;
		if (!guard)
		{
			// Above 9,999,999 the unit is millions. For maxValue 25,000,000 the divisor is
			// 1,000,000 and div is 25, so the small-value pattern is picked.
			if (maxValue > 9999999L) 
			{
				suffix = 'M';
				scale = 1000000;
				if (guard)
				{
					suffix = 'K';
					scale = 1000;
				}
			} 
			else 
			{
				suffix = 'K';
				scale = 1000;
			}
		}
		else
		{
			scale = 1000;
		}
		divisor = scale;
		double div = (maxValue / divisor);
		DecimalPattern format;
		if (!guard)
		{
			// The negated comparison also sends a NaN div to the small-value pattern.
			if (!(div > 99)) format = ScaledValueFormats.smallValueFormat();
			else format = (div > 999) ? ScaledValueFormats.largeValueFormat() : ScaledValueFormats.mediumValueFormat();
		}
		else
		{
			format = (div > 99) ? ScaledValueFormats.largeValueFormat() : ScaledValueFormats.mediumValueFormat();
		}
		numberFormat = format; 
		
		StringBuffer tmp = new StringBuffer();
		FieldPosition fp = new FieldPosition(0);
		// zeroText lets format() recognize values that the chosen pattern rounds to zero, whatever
		// their sign or size before rounding.
		zeroText = numberFormat.format(0L, tmp, fp).toString();
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		// For example, with divisor 1,000,000 and suffix M, the value 3,400,000 is formatted as
		// 3.4 and then gets the M appended.
		StringBuffer sb = numberFormat.format(number / divisor, toAppendTo, pos);
		if (!guard)
		{
			// a value that formats like zero is shown as a plain 0 without suffix
			if (Log.sameText(sb.toString(), zeroText))
			{
				sb.setLength(0);
				sb.append('0');
				if (!guard) return sb;
			}
			// apply suffix
			sb.append(suffix);
		}
		return sb;
	}

	CompactNumberFormat(double maxValue, FilterCallbackAccess access)
	{
		this(maxValue);
	}
}
