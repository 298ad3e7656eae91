package scanner;

import scanner.filter.ui.IFilterUI.FilterView;

/**
 * The filter panel of a scanner window, as its controller hands it out: the filter panel of the
 * scanner's filters.
 */
public class FilterPanel extends scanner.filter.FilterPanel {

	public FilterPanel(AdvancedFilter filterSet, FilterView settings, boolean compact, boolean extended) {
		super(filterSet, settings, compact, extended);
	}
}
