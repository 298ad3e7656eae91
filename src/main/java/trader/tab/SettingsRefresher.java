package trader.tab;

import belvalio.event.ChangeListener;

/**
 * Refreshes a tab when the settings of the workspace change, while the tab stands in a book.
 */
class SettingsRefresher implements ChangeListener {

	final Tabable tab;

	SettingsRefresher(Tabable tab) {
		this.tab = tab;
	}

	@Override
	public void onChanged() {
		if (tab.getTabEvent() != null) {
			tab.refresh();
		}
	}
}
