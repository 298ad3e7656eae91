package trader.tab;

import belvalio.AbstractContent;

import trader.common.WindowRegistry;

/**
 * Resets the content of every tab of every tab book.
 */
class ResetTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;

	ResetTask(TabManager owner) {
		this.owner = owner;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent) {
			TabList tabs = ((TabEvent) window).getTabs();
			for (int i = 0; i < tabs.size(); i++) {
				AbstractContent content = tabs.get(i).getContent();
				if (content != null) {
					content.reset();
				}
			}
		}
		return null;
	}
}
