package belvalio.chart;

/**
 * The keys under which ChartSettings keeps values other than its flags.
 */
public enum SettingKey {
	/** The custom spread that a chart without a contract shows. */
	SPREAD
}
