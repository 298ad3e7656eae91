package trader.tab;

import trader.common.WindowRegistry;

/**
 * Finds the tab book that holds a tab of the class showing the keyed content.
 */
class BookFinder implements WindowRegistry.Finder<TabEvent> {

	final TabManager owner;

	final ContentKey key;

	final Class<? extends Tabable> clazz;

	BookFinder(TabManager owner, ContentKey key, Class<? extends Tabable> clazz) {
		this.owner = owner;
		this.key = key;
		this.clazz = clazz;
	}

	@Override
	public TabEvent find(Object window) {
		if (window instanceof TabEvent) {
			for (Tabable tab : ((TabEvent) window).getTabs()) {
				if (clazz.isInstance(tab) && key.matches(tab)) {
					return (TabEvent) window;
				}
			}
		}
		return null;
	}
}
