package trader.tab;

import jclient.Page;

import trader.common.WindowRegistry;

/**
 * Finds the tab book that holds the page.
 */
class PageBookFinder implements WindowRegistry.Finder<TabEvent> {

	final TabManager owner;

	final Page page;

	PageBookFinder(TabManager owner, Page page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public TabEvent find(Object window) {
		return window instanceof TabEvent && ((TabEvent) window).containsPage(page) ? (TabEvent) window : null;
	}
}
