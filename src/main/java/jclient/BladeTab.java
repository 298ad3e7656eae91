package jclient;

import feature.desktop.AccountData;
import feature.tabs.ContentTable;

/**
 * A blade tab of the main window, which a tab selection prefers: the tabs on its desktop come
 * first, and of those the active one.
 */
public class BladeTab implements AccountData
{
	private final ContentTable desktop;
	private final TabBar tabBar;

	public BladeTab(ContentTable desktop, TabBar tabBar) {
		this.desktop = desktop;
		this.tabBar = tabBar;
	}

	@Override
	public ContentTable getDesktop() {
		return desktop;
	}

	@Override
	public TabBar getTabBar() {
		return tabBar;
	}

	@Override
	public boolean prefersActiveTab() {
		return true;
	}
}
