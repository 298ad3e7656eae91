package com.ib.chart.spreadanalyzer.gui;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Formats a range value in the precision of the axis's current tick unit.
 */
class RangeTickFormat extends NumberFormat {

	private final ChartNumberAxis axis;

	RangeTickFormat(ChartNumberAxis axis) {
		this.axis = axis;
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		return toAppendTo.append(axis.getTickUnit().valueToString(number));
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return format((double) number, toAppendTo, pos);
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		return NumberFormat.getInstance().parse(source, parsePosition);
	}
}
