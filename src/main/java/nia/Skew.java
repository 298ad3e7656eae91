package nia;

/**
 * The skew of a futures underlying: the price the underlying is shown at.
 */
public class Skew {
	private final double price;

	public Skew(double price) {
		this.price = price;
	}

	public double price() {
		return price;
	}
}
