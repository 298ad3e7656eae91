package trader.tab;

import trader.common.WindowRegistry;

/**
 * Closes every tab book.
 */
class CloseAllTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;

	CloseAllTask(TabManager owner) {
		this.owner = owner;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent) {
			((TabEvent) window).dispose();
		}
		return null;
	}
}
