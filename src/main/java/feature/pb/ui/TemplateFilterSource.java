package feature.pb.ui;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.BacktestingToolTemplateProxy;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;

/**
 * The value of one filter in a template: the edited proxy's value, else the value in the template
 * selected in the portfolio builder.
 */
public class TemplateFilterSource {
	private final BacktestingToolTemplateProxy proxy;
	private final AbstractFilter filter;
	private final BacktestingToolTemplate selection;

	public TemplateFilterSource(BacktestingToolTemplateProxy proxy, AbstractFilter filter, BacktestingToolTemplate selection) {
		this.proxy = proxy;
		this.filter = filter;
		this.selection = selection;
	}

	public String getValue() {
		String value = valueIn(proxy);
		return value != null ? value : valueIn(selection);
	}

	private String valueIn(BacktestingToolTemplate template) {
		AdvancedFilter filters = template == null ? null : template.getAdvancedFilter();
		return filters == null ? null : filters.getValue(filter.getCode());
	}
}
