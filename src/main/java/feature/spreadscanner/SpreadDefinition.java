package feature.spreadscanner;

/**
 * The shape of a scanned spread: the signed ratio of each leg, in leg order (a negative ratio is
 * sold).
 */
public class SpreadDefinition {
	private final int[] ratios;

	public SpreadDefinition(int... ratios) {
		this.ratios = ratios.clone();
	}

	public int[] getRatios() {
		return ratios.clone();
	}
}
