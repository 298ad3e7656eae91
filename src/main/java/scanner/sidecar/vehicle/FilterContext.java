package scanner.sidecar.vehicle;

import scanner.filter.SimpleFilter;

/**
 * Where a filter panel is shown: the mode of the tool that shows it (BT_EMBEDDED_RANKING_CRITERIA
 * for the ranking criteria inside a backtest) and the filter whose field keys the selection.
 */
public class FilterContext {
	private final String mode;
	private final SimpleFilter sourceFilter;

	public FilterContext(String mode, SimpleFilter sourceFilter) {
		this.mode = mode;
		this.sourceFilter = sourceFilter;
	}

	public String getMode() {
		return mode;
	}

	public SimpleFilter getSourceFilter() {
		return sourceFilter;
	}
}
