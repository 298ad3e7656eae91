package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import belvalio.BladeTabsConfiguration;
import belvalio.BladeTabsType;

import veldaren.plaf.blade.BladeTabsHelper;

import trader.common.StatusInfo;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * A main trading window: a tab book that shows the main-window blade tabs. Its tabs can be
 * cleared and shown again (refreshed), and it remembers the component shown as selected.
 */
public class MainWindow extends TabEvent
{
	private static final long serialVersionUID = 1L;

	private transient JComponent selectedComponent;

	public MainWindow(ClientApp app, StatusInfo status) {
		super(app, status);
	}

	/**
	 * Shows the window's tabs again; the first is selected when none is.
	 */
	public void showTabs() {
		refreshTabs();
		if (getTabs().size() > 0 && getActiveTab() == null) {
			selectTab(getTabs().get(0));
		}
	}

	/**
	 * Makes the tab strip show the blade tabs of the type.
	 */
	public void addBladeTabs(BladeTabsType type) {
		BladeTabsHelper.setConfiguration(getTabsUI().getTabStrip(), new BladeTabsConfiguration(type));
	}

	/**
	 * Removes every tab.
	 */
	public void clearTabs() {
		List<Tabable> tabs = new ArrayList<Tabable>();
		for (Tabable tab : getTabs()) {
			tabs.add(tab);
		}
		for (Tabable tab : tabs) {
			removeTab(tab);
		}
	}

	public JComponent getSelectedComponent() {
		return selectedComponent;
	}

	/**
	 * The component shown as selected; null for none.
	 */
	public void setSelectedComponent(JComponent component) {
		this.selectedComponent = component;
	}
}
