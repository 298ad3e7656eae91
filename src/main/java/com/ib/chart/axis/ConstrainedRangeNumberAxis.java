package com.ib.chart.axis;

import java.util.function.Supplier;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.data.Range;

/**
 * A number axis whose range can not leave the limits of a supplier, typically the scrollable
 * bounds of the plot's data: a zoom or pan past them is moved back inside, and a range wider
 * than the limits is cut to them.
 */
public class ConstrainedRangeNumberAxis extends NumberAxis {

	private static final long serialVersionUID = 1L;

	private transient Supplier<Range> limitSupplier;

	public ConstrainedRangeNumberAxis(String label) {
		super(label);
	}

	/** @param limitSupplier gives the limits, or null for none; null means no limits */
	public void setLimitSupplier(Supplier<Range> limitSupplier) {
		this.limitSupplier = limitSupplier;
	}

	public Supplier<Range> getLimitSupplier() {
		return limitSupplier;
	}

	@Override
	public void setRange(Range range, boolean turnOffAutoRange, boolean notify) {
		// Only a range asked for from outside (zoom, pan, scroll bar) is constrained; the auto range
		// keeps its margins around the data.
		super.setRange(turnOffAutoRange ? constrain(range) : range, turnOffAutoRange, notify);
	}

	/**
	 * Example: limits 0-100 move a range of 90-110 to 80-100, and cut -10-120 to 0-100.
	 */
	protected Range constrain(Range range) {
		Range limit = limitSupplier == null ? null : limitSupplier.get();
		if (range == null || limit == null || limit.getLength() <= 0) {
			return range;
		}
		if (range.getLength() >= limit.getLength()) {
			return limit;
		}
		if (range.getLowerBound() < limit.getLowerBound()) {
			return Range.shift(range, limit.getLowerBound() - range.getLowerBound(), true);
		}
		if (range.getUpperBound() > limit.getUpperBound()) {
			return Range.shift(range, limit.getUpperBound() - range.getUpperBound(), true);
		}
		return range;
	}
}
