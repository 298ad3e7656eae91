package scanner.sidecar.vehicle;

import scanner.sidecar.vehicle.fields.selector.ItemSelector;

/**
 * The item selector of a tree filter panel: its header carries the filter's title and a check
 * that selects every item.
 */
@SuppressWarnings("serial")
class TreeSelector extends ItemSelector {

	final TreeFilterPanel panel;

	TreeSelector(TreeFilterPanel panel) {
		this.panel = panel;
		getHeader().setShowSelectAll(true);
	}
}
