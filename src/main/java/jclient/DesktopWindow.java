package jclient;

import feature.tabs.ContentTable;

import trader.tab.TabEvent;

/**
 * A window that stands on a desktop (the content of a main window), such as a tab window; a tab
 * window can be owned by another tab.
 */
public interface DesktopWindow
{
	ContentTable getDesktop();

	/**
	 * The tab that owns this window, or null for a window that no tab owns.
	 */
	TabEvent getOwnerTab();
}
