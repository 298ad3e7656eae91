package feature.tabs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.DbChangeListener;
import feature.desktop.AccountData;

/**
 * The desktop tabs that the account windows share: a tab created from one window is offered in
 * all of them, and its listeners hear of each tab that is added or removed.
 */
public class Trade {

	private final TabSettings settings = new TabSettings();
	private final List<ExportablePosition> tabs = new CopyOnWriteArrayList<ExportablePosition>();
	private final List<DbChangeListener<ExportablePosition>> listeners = new CopyOnWriteArrayList<DbChangeListener<ExportablePosition>>();

	public TabSettings getSettings() {
		return settings;
	}

	public List<ExportablePosition> getTabs() {
		return new ArrayList<ExportablePosition>(tabs);
	}

	/** Drops the shared tabs whose predefined tab is gone from the settings. */
	public void refresh() {
		for (ExportablePosition tab : tabs) {
			if (tab instanceof PredefinedTab && settings.getTab(tab.getName()) == null) {
				removeTab(tab);
			}
		}
	}

	/** A new shared tab of the name, opened in the window's tab bar. */
	public ExportablePosition createTab(AccountData window, String name) {
		return add(window, new SharedTab(name));
	}

	/** The shared tab of the predefined tab of the name, opened in the window's tab bar. */
	public ExportablePosition createPredefinedTab(AccountData window, String name) {
		ExportablePosition predefined = settings.getTab(name);
		if (predefined == null) {
			return null;
		}
		return add(window, new PredefinedTab(predefined.getName()));
	}

	public void removeTab(ExportablePosition tab) {
		if (tabs.remove(tab)) {
			fire(AbstractDatabase$ChangeStateType.DELETE, tab);
		}
	}

	public void addListener(DbChangeListener<ExportablePosition> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DbChangeListener<ExportablePosition> listener) {
		listeners.remove(listener);
	}

	private ExportablePosition add(AccountData window, ExportablePosition tab) {
		tabs.add(tab);
		if (window != null && window.getTabBar() != null) {
			window.getTabBar().openTab(tab.getName());
		}
		fire(AbstractDatabase$ChangeStateType.INSERT, tab);
		return tab;
	}

	private void fire(AbstractDatabase$ChangeStateType type, ExportablePosition tab) {
		ChangeEvent<ExportablePosition> event = new ChangeEvent<ExportablePosition>(type, tab, this);
		for (DbChangeListener<ExportablePosition> listener : listeners) {
			listener.onChange(event);
		}
	}

	/** A tab of the group, known by its name. */
	public static class SharedTab implements ExportablePosition {
		private final String name;

		public SharedTab(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** A tab of the group made from a predefined tab of the settings. */
	public static class PredefinedTab extends SharedTab {
		public PredefinedTab(String name) {
			super(name);
		}
	}
}
