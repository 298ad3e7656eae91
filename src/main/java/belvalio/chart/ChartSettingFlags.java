package belvalio.chart;

/**
 * The switches a chart's settings hold, as bits: each is on until turned off.
 */
public final class ChartSettingFlags {

	/** Contracts may be added to the chart beside its main contract. */
	public static final int ADD_CONTRACT = 0x01;

	private ChartSettingFlags() {
	}

	/**
	 * @return whether the flag is on in the settings; with no settings every flag is on
	 */
	public static boolean isEnabled(ChartSettings settings, int flag) {
		return settings == null || (settings.getDisabledFlags() & flag) == 0;
	}
}
