package belvalio.chart;

/**
 * The part a contract plays in a chart.
 */
public enum ContractRole {
	/** A contract the chart shows as its own. */
	MAIN
}
