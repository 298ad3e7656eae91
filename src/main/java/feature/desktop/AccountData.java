package feature.desktop;

import java.util.List;

import feature.tabs.ContentTable;
import feature.tabs.ExportablePosition;

/**
 * The desktop side of an account window: the desktop that its tabs are placed on, the bar of its
 * tabs, and whether a new window goes to the tab that is active rather than to a new one.
 */
public interface AccountData {
	ContentTable getDesktop();

	TabBar getTabBar();

	/**
	 * True when a window opened for this account goes to its active tab first.
	 */
	boolean prefersActiveTab();

	/**
	 * The tabs of an account window, as the tab sidecar lists and opens them.
	 */
	interface TabBar {
		/**
		 * @param openOnly true for the tabs that are open now, false for all known tabs
		 */
		List<ExportablePosition> getTabs(boolean openOnly);

		ExportablePosition findTab(String id);

		Tab getActiveTab();

		void activateTab(String name);

		void openTab(String id);
	}

	/**
	 * A tab of the bar; a sub-tab names the tab it is nested in.
	 */
	interface Tab extends ExportablePosition {
		ExportablePosition getParent();
	}
}
