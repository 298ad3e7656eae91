package trader.tab;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import feature.blotter.BlotterContent2;
import feature.destination.DestinationType;

import jclient.ClientApp;
import jclient.ClientWindow;

/**
 * The names of the windows that tab books stand in, and the lookups of the open windows that show
 * a given tab or a tab of a given kind.
 */
public class TabConstants {

	/** The windows whose frames are anchored to the anchor window's slots. */
	public static final String[] ANCHORED_FRAME_WINDOWS = { "Main Window", "Anchor Window", "Container Window" };

	/** The windows whose frames keep their snapping when a desktop is tidied up. */
	public static final Set<String> PERSISTENT_SNAP_WINDOWS = Collections.unmodifiableSet(new HashSet<String>(
			Arrays.asList("Main Window", "Anchor Window", "Desktop Window")));

	/** The tab of the main window that holds the main frame. */
	public static final String MAIN_FRAME = "Main Frame";

	/** The open tab books of the application's tab manager. */
	public TabManager.Windows getTabs() {
		return ClientApp.getInstance().getTabManager().getWindows();
	}

	/**
	 * The first open tab that shows the blotter of the user for the destination type; null when
	 * none does.
	 */
	public Tabable findTab(String userName, DestinationType type) {
		Tabable[] tabs = ClientApp.getInstance().getTabManager().findTabs(tab -> tab.getContent() instanceof BlotterContent2
				&& userName != null && userName.equals(((BlotterContent2) tab.getContent()).getName())
				&& ((BlotterContent2) tab.getContent()).getDestinationType() == type);
		return tabs.length == 0 ? null : tabs[0];
	}

	/** The window that shows the tab, or null for no tab or a tab in no window. */
	public Window findWindow(Tabable tab) {
		return tab == null ? null : tab.getTabEvent();
	}

	/**
	 * The first open window of the host that is of the given class or shows a tab (or a tab's
	 * content) of it; null when there is none. A null host takes every window.
	 */
	public Window findWindow(Class<?> type, TabWindowHost host) {
		for (Window window : Window.getWindows()) {
			boolean match = type.isInstance(window)
					|| (window instanceof TabEvent && ((TabEvent) window).hasContent(type));
			if (match && window.isDisplayable() && (host == null || !(window instanceof ClientWindow)
					|| host.contains((ClientWindow) window))) {
				return window;
			}
		}
		return null;
	}

	/**
	 * The first open window of the host that is stored under the key (its name); null when there
	 * is none. A null host takes every window.
	 */
	public Window getWindow(String key, TabWindowHost host) {
		for (Window window : Window.getWindows()) {
			if (key.equals(window.getName()) && window.isDisplayable() && (host == null
					|| !(window instanceof ClientWindow) || host.contains((ClientWindow) window))) {
				return window;
			}
		}
		return null;
	}

	/** The same lookup as findWindow. */
	public Window getWindow(Class<?> type, TabWindowHost host) {
		return findWindow(type, host);
	}
}
