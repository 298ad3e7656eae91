package trader.tab;

import trader.common.WindowRegistry;

/**
 * Registers a tab listener with every tab book.
 */
class TabListenerAdder implements WindowRegistry.Finder<Object> {

	final TabManager owner;

	final TabListener listener;

	TabListenerAdder(TabManager owner, TabListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent) {
			((TabEvent) window).addTabListener(listener);
		}
		return null;
	}
}
