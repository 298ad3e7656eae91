package feature.combo.calctop;

/**
 * Whether the prices of a combo are calculated from its legs, and whether the calculated top of
 * the book is shown.
 */
public class CalcTopConfig {
	private final boolean calcEnabled;
	private final boolean topCalcEnabled;

	public CalcTopConfig(boolean calcEnabled, boolean topCalcEnabled) {
		this.calcEnabled = calcEnabled;
		this.topCalcEnabled = topCalcEnabled;
	}

	public boolean isCalcEnabled() {
		return calcEnabled;
	}

	public boolean isTopCalcEnabled() {
		return topCalcEnabled;
	}
}
