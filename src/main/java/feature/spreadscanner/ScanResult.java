package feature.spreadscanner;

/**
 * One result of a spread scan, which a spread selection hands to the combo that shows it.
 */
public class ScanResult {
	private final ScannedSpread spread;

	public ScanResult(ScannedSpread spread) {
		this.spread = spread;
	}

	public ScannedSpread getSpread() {
		return spread;
	}
}
