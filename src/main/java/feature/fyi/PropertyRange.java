package feature.fyi;

/**
 * The range that a property of an FYI configuration may take, in steps; EMPTY for a property the
 * server gave no range.
 */
final class PropertyRange {
	static final PropertyRange EMPTY = new PropertyRange(0, 0, 0);

	private final double min;
	private final double max;
	private final double step;

	PropertyRange(double min, double max, double step) {
		this.min = min;
		this.max = max;
		this.step = step;
	}

	/** The range of the server's values, in steps of one; EMPTY for unset values. */
	static PropertyRange of(RangeValues values) {
		return values == null || values == RangeValues.UNSET ? EMPTY : new PropertyRange(values.getMinimum(), values.getMaximum(), 1);
	}

	double getMin() {
		return min;
	}

	double getMax() {
		return max;
	}

	double getStep() {
		return step;
	}
}
