package feature.pb.ui;

import java.util.List;

import feature.pb.data.PortfolioBuilderApp;

import scanner.filter.AbstractFilter;

/**
 * The values a filter offers, read from the backtesting tool's scanner parameters.
 */
public class FilterOptions {
	private final List<String> values;

	private FilterOptions(List<String> values) {
		this.values = values;
	}

	public static FilterOptions of(AbstractFilter filter) {
		return new FilterOptions(filter.getValues(PortfolioBuilderApp.getInstance().getFilterRegistry().getResponse()));
	}

	public List<String> getValues() {
		return values;
	}
}
