package trader.tab;

import trader.common.WindowRegistry;

/**
 * Finds the tab book that holds the tab.
 */
class TabBookFinder implements WindowRegistry.Finder<TabEvent> {

	final TabManager owner;

	final Tabable tab;

	TabBookFinder(TabManager owner, Tabable tab) {
		this.owner = owner;
		this.tab = tab;
	}

	@Override
	public TabEvent find(Object window) {
		return window instanceof TabEvent && ((TabEvent) window).isFor(tab) ? (TabEvent) window : null;
	}
}
