package trader.tab;

import jclient.PageHolder;

import trader.common.WindowRegistry;

/**
 * Finds the first tab book with a tab that the filter accepts.
 */
class TabSearch implements WindowRegistry.Finder<PageHolder> {

	final TabManager owner;

	final TabFilter filter;

	TabSearch(TabManager owner, TabFilter filter) {
		this.owner = owner;
		this.filter = filter;
	}

	@Override
	public PageHolder find(Object window) {
		return window instanceof TabEvent && TabManager.matchTab(filter, (TabEvent) window) != null ? (TabEvent) window : null;
	}
}
