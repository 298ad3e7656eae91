package nia;

/**
 * Rules of option pricing that hold when the related contract's data is not there yet.
 */
public final class PricingRules {
	/** Data that knows whether its options are priced off a forward (or future). */
	public interface Priced {
		boolean isForwardPriced();
	}

	private PricingRules() {
	}

	/** True only for data that says it is forward priced; unknown data is spot priced. */
	public static boolean isForwardPriced(Object data) {
		return data instanceof Priced && ((Priced) data).isForwardPriced();
	}
}
