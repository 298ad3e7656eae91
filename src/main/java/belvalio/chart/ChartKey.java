package belvalio.chart;

/**
 * The entries a chart's configuration holds.
 */
public enum ChartKey {
	/** The chart's contracts, a list of instruments. */
	INSTRUMENTS
}
