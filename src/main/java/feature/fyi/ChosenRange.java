package feature.fyi;

/**
 * The part of a property's range that the user chose: from low to high.
 */
final class ChosenRange {
	private final double low;
	private final double high;

	ChosenRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	double getLow() {
		return low;
	}

	double getHigh() {
		return high;
	}
}
