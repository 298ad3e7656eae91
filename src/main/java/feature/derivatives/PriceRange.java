package feature.derivatives;

/**
 * The strikes from and to which derivatives are requested.
 */
public class PriceRange {
	/** A range holding no price; widening it from here gives the range of the prices seen. */
	public static final PriceRange EMPTY = new PriceRange(Double.MAX_VALUE, -Double.MAX_VALUE);

	private final double low;
	private final double high;

	public PriceRange(double low, double high) {
		this.low = low;
		this.high = high;
	}

	public PriceRange(Double low, Double high) {
		this(low.doubleValue(), high.doubleValue());
	}

	public double getLow() {
		return low;
	}

	public double getHigh() {
		return high;
	}

	public boolean contains(double price) {
		return price >= low && price <= high;
	}
}
