/*
 * Turns quick filter change events into search actions. When Log.hasText accepts the filter text,
 * a search starts with that text and the text is added to the filter history; otherwise the search
 * panel is reset for the text field.
 */
package feature.search.ui;

import jutils.Log;

import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.FilterEvent;

class FilterListener implements FilterChangeListener {
	FilterListener(SearchPanel panel, SearchFilterField filterField, SearchTextField textField) {
		this.panel = panel;
		this.filterField = filterField;
		this.textField = textField;
	}
	
	@Override
	public void onFilterChanged(FilterEvent filterEvent) {
        String searchText = filterField.getFilterText();
		if (Log.hasText(searchText)) {
			SearchPanel.startSearch(panel, textField, searchText);
            filterField.addToHistory(searchText);
		} else {
			panel.resetSearch(textField);
		}
	}

	private final SearchPanel panel;
	private final SearchFilterField filterField;
	private final SearchTextField textField;
}
