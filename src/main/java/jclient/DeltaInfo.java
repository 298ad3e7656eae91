package jclient;

/**
 * The delta of an option and the underlying price it was worked out at.
 */
public class DeltaInfo {

	private final double delta;
	private final double underPrice;

	public DeltaInfo(double delta, double underPrice) {
		this.delta = delta;
		this.underPrice = underPrice;
	}

	public double getDelta() {
		return delta;
	}

	public double getUnderPrice() {
		return underPrice;
	}
}
