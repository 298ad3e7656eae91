package jutils;

/**
 * The areas and profile steps of the chart debug log (see ChartDebugLog, which keeps a log
 * level for each area and a timer for each step).
 */
public final class ChartLogWriter {

	private ChartLogWriter() {
	}

	/** A part of the charting code whose debug lines can be switched on by itself. */
	public enum DebugArea {
		ADJUSTMENTS,
		AXIS_DRAW,
		CHARTS,
		COMBO,
		DATA,
		GRAPHS,
		HEADTS,
		INDICATOR,
		LIQUID_HOURS,
		PEFORMANCE_PORTFOLIO,
		QUERY,
		QUERY_RESPONSE,
		ROUTING,
		SPREAD_ANALYZER,
		TRADER,
		ZOOM
	}

	/** A timed step of drawing a chart. */
	public enum ProfileStep {
		WHOLE_CHART
	}
}
