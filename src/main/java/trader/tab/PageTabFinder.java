package trader.tab;

import jclient.Page;

import trader.common.WindowRegistry;

/**
 * Finds the tab shown for the page: the active tab of the book that holds it.
 */
class PageTabFinder implements WindowRegistry.Finder<Tabable> {

	final TabManager owner;

	final Page page;

	PageTabFinder(TabManager owner, Page page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public Tabable find(Object window) {
		return window instanceof TabEvent && ((TabEvent) window).containsPage(page) ? ((TabEvent) window).getActiveTab() : null;
	}
}
