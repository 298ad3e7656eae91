package feature.derivatives;

/**
 * The numbers from and to which a derivative search looks, such as strikes.
 */
public class NumberRange {
	private final double low;
	private final double high;

	public NumberRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}

	public boolean contains(double value) {
		return value >= low && value <= high;
	}
}
