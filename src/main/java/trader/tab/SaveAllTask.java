package trader.tab;

import belvalio.AbstractContent;

import trader.common.WindowRegistry;

/**
 * Stores the place of every saveable tab in its book into the tab's content, and marks the tab
 * unmodified.
 */
class SaveAllTask implements WindowRegistry.Finder<Object> {

	final TabManager owner;

	SaveAllTask(TabManager owner) {
		this.owner = owner;
	}

	/** Never answers, so that the registry goes through every window. */
	@Override
	public Object find(Object window) {
		if (window instanceof TabEvent) {
			TabList tabs = ((TabEvent) window).getTabs();
			for (int i = 0; i < tabs.size(); i++) {
				Tabable tab = tabs.get(i);
				AbstractContent content = tab.getContent();
				if (tab.isSaveable() && content != null) {
					content.setTabIndex(i);
					tab.setModified(false);
				}
			}
		}
		return null;
	}
}
