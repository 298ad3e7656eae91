package feature.configure.data_holders.layout;

import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.FilterEvent;

/**
 * Lists the items again, filtered, when the search text changes.
 */
class SearchFilterListener implements FilterChangeListener {
	private final GroupedItemListPanel panel;

	SearchFilterListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onFilterChanged(FilterEvent event) {
		panel.rebuild();
	}
}
