package trader.tab;

import trader.common.WindowRegistry;

/**
 * Refreshes the tabs of every tab book.
 */
class RefreshTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;

	RefreshTask(TabManager owner) {
		this.owner = owner;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent) {
			((TabEvent) window).refreshTabs();
		}
		return null;
	}
}
