package feature.configure.data_holders.layout;

import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.FilterEvent;

/**
 * Keeps the text that an item renderer highlights in step with the filter field it listens to.
 */
class FilterListener implements FilterChangeListener {
	private final ItemCellRenderer renderer;

	FilterListener(ItemCellRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onFilterChanged(FilterEvent event) {
		renderer.setFilter(event.getFilterText());
	}
}
