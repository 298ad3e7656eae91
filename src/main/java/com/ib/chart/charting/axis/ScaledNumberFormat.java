package com.ib.chart.charting.axis;

import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * Formats a number divided by a scale, so that with pattern "#K" and scale 1000, 26000 is shown
 * as "26K".
 */
class ScaledNumberFormat extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	private final long scale;

	ScaledNumberFormat(String pattern, long scale) {
		super(pattern);
		this.scale = scale;
	}

	@Override
	public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
		return super.format(number / scale, result, fieldPosition);
	}

	@Override
	public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
		return super.format((double) number / scale, result, fieldPosition);
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj) && ((ScaledNumberFormat) obj).scale == scale;
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Long.hashCode(scale);
	}
}
