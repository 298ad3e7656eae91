package feature.desktop;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import belvalio.ExtendedConfiguration;
import belvalio.InternalFrameConfiguration;
import belvalio.TabPaneConfiguration;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import feature.desktop.sidecar.ResponseText;
import feature.font.FontAware;
import feature.font.FontType;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;
import feature.tabs.ContentTable;

import jclient.AppContext;
import jclient.ToolbarSwitch;

import jutils.Log;

import trader.common.StatusInfo;
import trader.tab.TabEvent;
import trader.tab.TabWindowHost;

/**
 * Desktops in the window settings and on the screen. A container window keeps its desktop under
 * DESKTOP_KEY and its tabs (one desktop each) under CONTAINER_TABS_KEY; a window placed on a
 * container is linked to it by the container's id and keeps its frame in the container under its
 * frame key, the window's key with TAB_SUFFIX where the window sits on a named desktop tab.
 */
public final class DesktopHelper {
	static final String CONTAINER_DESKTOP = "Container Desktop";

	/** The primary names of the windows that are containers of desktops. */
	public static final Set<String> CONTAINER_NAMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			CONTAINER_DESKTOP, DesktopWindows.DESKTOP_SETTINGS_NAME, ResponseText.MAINTENANCE_WINDOW)));

	static final String DESKTOP_KEY = "DESKTOP";
	/** The tab pane of a container's desktops: which tab is selected. */
	static final String SELECTED_TAB_KEY = "DESK_SELECTED_TAB";
	static final String CONTAINER_TABS_KEY = "CONTAINER_TABS";
	static final String TAB_SUFFIX = "_TAB";

	private DesktopHelper() {
	}

	// ---------------------------------------------------------------- desktops on the screen

	/**
	 * The main window of the given type that shows the account's desktop. While the account has
	 * none open, the global font type stands for it.
	 */
	public static FontAware getMainWindow(AccountData account, MainWinType type) {
		ContentTable desktop = account == null ? null : account.getDesktop();
		FontAware any = null;
		for (Window w : Window.getWindows()) {
			if (!(w instanceof ToolbarSwitch) || !(w instanceof FontAware) || !w.isDisplayable()) {
				continue;
			}
			ToolbarSwitch ts = (ToolbarSwitch) w;
			if (desktop != null && ts.getDesktop() != null && !ts.getDesktop().getRegistry().contains(desktop)) {
				continue;
			}
			if (ts.getWindowDesktopType() == type.getDesktopType()) {
				return (FontAware) w;
			}
			if (any == null) {
				any = (FontAware) w;
			}
		}
		return any != null ? any : () -> FontType.GLOBAL;
	}

	/**
	 * The desktop of the given type in the open desktop windows, or null when none shows one.
	 */
	public static ContentTable findDesktop(DesktopType type) {
		for (Window w : Window.getWindows()) {
			if (w instanceof ToolbarSwitch && w.isDisplayable()) {
				DesktopContainer dc = ((ToolbarSwitch) w).getDesktop();
				ContentTable desktop = dc == null ? null : dc.getRegistry().find(type);
				if (desktop != null) {
					return desktop;
				}
			}
		}
		return null;
	}

	/** The open desktop of the given type; null when there is none. */
	public static ContentTable find(DesktopType type) {
		return findDesktop(type);
	}

	/**
	 * Whether a desktop of the type may be opened: a feature switched on for the client
	 * (-Djclient.feature.desktop.TYPE=true, e.g. jclient.feature.desktop.secondary).
	 */
	public static boolean isAvailable(AppContext context, DesktopType type) {
		return context != null && Boolean.getBoolean("jclient.feature.desktop." + type.name().toLowerCase()); // $NON-NLS-1$
	}

	/**
	 * True when the tab window stands on the account's desktop; with no account, when it stands on
	 * no desktop.
	 */
	public static boolean belongsTo(TabEvent tab, AccountData account) {
		if (tab == null) {
			return false;
		}
		ContentTable desktop = tab.getDesktop();
		if (account == null) {
			return desktop == null;
		}
		return desktop != null && desktop == account.getDesktop();
	}

	/**
	 * The host of the windows of the component: its nearest ancestor that is one, else the
	 * default host (the main frame).
	 */
	public static TabWindowHost getHost(Component c) {
		for (Component p = c; p != null; p = p instanceof Window ? ((Window) p).getOwner() : p.getParent()) {
			if (p instanceof TabWindowHost) {
				return (TabWindowHost) p;
			}
		}
		return TabWindowHost.DEFAULT;
	}

	public static TabWindowHost getHost(Object source) {
		if (source instanceof TabWindowHost) {
			return (TabWindowHost) source;
		}
		return source instanceof Component ? getHost((Component) source) : TabWindowHost.DEFAULT;
	}

	// ---------------------------------------------------------------- desktops in the settings

	public static DesktopConfiguration getDesktop(WindowConfiguration wc) {
		ExtendedConfiguration ec = wc == null ? null : wc.getExtendedConfiguration(DESKTOP_KEY);
		return ec instanceof DesktopConfiguration ? (DesktopConfiguration) ec : null;
	}

	public static ContainerTabsConfiguration getContainerTabs(WindowConfiguration wc) {
		ExtendedConfiguration ec = wc == null ? null : wc.getExtendedConfiguration(CONTAINER_TABS_KEY);
		return ec instanceof ContainerTabsConfiguration ? (ContainerTabsConfiguration) ec : null;
	}

	/**
	 * Puts a new desktop into the container window; the flags arrange and fit its frames once it
	 * is first shown.
	 */
	public static DesktopConfiguration createDesktop(WindowConfiguration wc, ToolbarType toolbar, MenubarType menubar,
			DesktopType type, int width, int height, boolean arrange, boolean fit) {
		DesktopConfiguration dc = new DesktopConfiguration();
		updateDesktop(wc, dc, toolbar, menubar, type, width, height, arrange, fit);
		wc.putExtendedConfiguration(DESKTOP_KEY, dc);
		return dc;
	}

	public static void updateDesktop(WindowConfiguration wc, DesktopConfiguration dc, ToolbarType toolbar, MenubarType menubar,
			DesktopType type, int width, int height, boolean arrange, boolean fit) {
		dc.setType(type);
		dc.setSize(width, height);
		if (Log.isEmpty(dc.getName())) {
			dc.setName(getContainerName(wc));
		}
		Log.debug("Desktop " + getContainerId(wc) + ": " + type + " " + width + "x" + height + ", toolbar " + toolbar
				+ ", menubar " + menubar + (arrange ? ", arranged" : "") + (fit ? ", fitted" : ""));
	}

	/**
	 * Makes the container's desktop its selected tab, creating the tabs where it has none.
	 */
	public static void applyDesktop(WindowConfiguration wc) {
		DesktopConfiguration dc = getDesktop(wc);
		if (dc == null) {
			return;
		}
		ContainerTabsConfiguration ctc = getContainerTabs(wc);
		if (ctc == null) {
			wc.putExtendedConfiguration(CONTAINER_TABS_KEY, new ContainerTabsConfiguration(dc));
		} else if (ctc.getSelectedDesktop() != dc) {
			ctc.addDesktop(dc, true);
		}
	}

	/**
	 * A new container window of the given status, window group, title and bounds.
	 */
	public static WindowConfiguration createContainerConfiguration(StatusInfo status, WindowGroup group, String title, Rectangle bounds) {
		WindowConfiguration wc = new WindowConfiguration(CONTAINER_DESKTOP, status.getId());
		wc.setStatusInfo(status);
		wc.setGroup(group);
		wc.setTitle(title);
		wc.setBounds(bounds);
		wc.setEnabled(true);
		wc.setPersistent(true);
		wc.setShown(true);
		return wc;
	}

	/**
	 * Gives the anchor window a desktop of the given type, the size of the anchor, as the selected
	 * tab of its container; the parent window, where there is one, takes the anchor's container id.
	 */
	public static void setupContainer(WindowConfiguration parent, WindowConfiguration anchor, WindowsSettings windows,
			ToolbarType toolbar, MenubarType menubar, DesktopType type) {
		DesktopConfiguration dc = getDesktop(anchor);
		if (dc == null) {
			dc = createDesktop(anchor, toolbar, menubar, type, anchor.getWidth(), anchor.getHeight(), true, true);
		} else {
			updateDesktop(anchor, dc, toolbar, menubar, type, anchor.getWidth(), anchor.getHeight(), true, true);
		}
		applyDesktop(anchor);
		if (parent != null) {
			parent.setContainerId(getContainerId(anchor));
		}
		if (windows.getConfiguration(anchor.getKey()) == null) {
			windows.addConfiguration(anchor);
		}
	}

	/**
	 * Adds the bundle's predefined tab to the container window: a desktop of the bundle's type and
	 * name, the size of the container, in the given group, behind the tab that is selected.
	 */
	public static DesktopConfiguration addBundleTab(WindowsSettings windows, WindowConfiguration container,
			trader.workspace.predefined.bundle.ChangeParameters bundle, WindowGroup group) {
		DesktopConfiguration dc = new DesktopConfiguration(bundle.getType(), container.getWidth(), container.getHeight());
		dc.setName(bundle.getName());
		dc.setGroup(group);
		applyDesktop(container);
		ContainerTabsConfiguration ctc = getContainerTabs(container);
		if (ctc == null) {
			container.putExtendedConfiguration(CONTAINER_TABS_KEY, new ContainerTabsConfiguration(dc));
		} else {
			ctc.addDesktop(dc, false);
		}
		if (windows.getConfiguration(container.getKey()) == null) {
			windows.addConfiguration(container);
		}
		return dc;
	}

	/** The container's tab pane; a new one selects the first tab. */
	public static TabPaneConfiguration getContainerLayout(WindowConfiguration wc) {
		ExtendedConfiguration ec = wc.getComponentConfiguration(SELECTED_TAB_KEY);
		return ec instanceof TabPaneConfiguration ? (TabPaneConfiguration) ec : new TabPaneConfiguration();
	}

	/**
	 * Stores the container's tab pane, its selection kept within the container's tabs.
	 */
	public static void applyContainerLayout(WindowConfiguration wc, TabPaneConfiguration layout) {
		ContainerTabsConfiguration ctc = getContainerTabs(wc);
		int tabs = ctc == null ? 0 : ctc.getDesktops().length + (ctc.getSelectedDesktop() == null ? 0 : 1);
		layout.setTabCount(tabs);
		if (layout.getSelectedIndex() >= tabs) {
			layout.setSelectedIndex(0);
		}
		wc.putComponentConfiguration(SELECTED_TAB_KEY, layout);
	}

	/** The id that the windows placed on the container are linked by. */
	public static String getContainerId(WindowConfiguration wc) {
		return wc.getKey();
	}

	/** The name of the container's desktop: its saved container name, else its id. */
	public static String getContainerName(WindowConfiguration wc) {
		return Log.isEmpty(wc.getContainerName()) ? getContainerId(wc) : wc.getContainerName();
	}

	/** True for a window of the container names. */
	public static boolean isContainerWindow(WindowConfiguration wc) {
		return wc != null && CONTAINER_NAMES.contains(wc.getPrimaryName());
	}

	/** True for a window that holds a desktop: a container window, or one that keeps desktops. */
	public static boolean isContainer(WindowConfiguration wc) {
		return isContainerWindow(wc) || getDesktop(wc) != null || getContainerTabs(wc) != null;
	}

	public static Collection<WindowConfiguration> getContainers(WindowsSettings windows) {
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : windows.getAllConfigurations()) {
			if (isContainer(wc)) {
				result.add(wc);
			}
		}
		return result;
	}

	/** The first container with a desktop of the type, or null. */
	public static WindowConfiguration findContainer(WindowsSettings windows, DesktopType type) {
		for (WindowConfiguration wc : getContainers(windows)) {
			ContainerTabsConfiguration ctc = getContainerTabs(wc);
			DesktopConfiguration dc = getDesktop(wc);
			if ((ctc != null && ctc.getDesktop(type) != null) || (dc != null && dc.getType() == type)) {
				return wc;
			}
		}
		return null;
	}

	/**
	 * A row for each window named by one of the primary names: the container, its tabs, and the
	 * windows linked to it, by desktop.
	 */
	public static List<ContentRow> findContainerRows(WindowsSettings windows, List<String> primaryNames) {
		List<ContentRow> rows = new ArrayList<ContentRow>();
		for (WindowConfiguration wc : windows.getAllConfigurations()) {
			if (primaryNames.contains(wc.getPrimaryName())) {
				rows.add(new ContentRow(wc, windows));
			}
		}
		return rows;
	}

	/** The windows linked to the container. */
	static List<WindowConfiguration> getLinkedWindows(WindowsSettings windows, WindowConfiguration container) {
		String id = getContainerId(container);
		List<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration wc : windows.getAllConfigurations()) {
			if (wc != container && (Log.isEqual(id, wc.getLinkKey()) || Log.isEqual(id, wc.getContainerMarker()))) {
				result.add(wc);
			}
		}
		return result;
	}

	/** The desktop of the container that the window sits on: its named tab, else the default. */
	static DesktopConfiguration desktopOf(ContainerTabsConfiguration ctc, WindowConfiguration wc) {
		String tab = wc.getDesktopTabName();
		if (Log.isEmpty(tab)) {
			return ctc.getDefaultDesktop();
		}
		if (ctc.getSelectedDesktop() != null && Log.isEqual(tab, ctc.getSelectedDesktop().getName())) {
			return ctc.getSelectedDesktop();
		}
		for (DesktopConfiguration dc : ctc.getDesktops()) {
			if (Log.isEqual(tab, dc.getName())) {
				return dc;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- frame keys

	public static String getFrameName(WindowConfiguration wc) {
		return getFrameKey(wc, null, true);
	}

	public static String getFrameKey(WindowConfiguration wc) {
		return getFrameKey(wc, null, true);
	}

	/**
	 * The key of the window's frame in its container: the window's key, with TAB_SUFFIX when it
	 * sits on a named tab (the given one, else, when asked, its own).
	 */
	public static String getFrameKey(WindowConfiguration wc, String tabName, boolean ownTab) {
		String tab = tabName != null ? tabName : (ownTab ? wc.getDesktopTabName() : null);
		return Log.isEmpty(tab) ? wc.getKey() : wc.getKey() + TAB_SUFFIX;
	}

	public static String stripTabSuffix(String key) {
		return key != null && key.endsWith(TAB_SUFFIX) ? key.substring(0, key.length() - TAB_SUFFIX.length()) : key;
	}

	/** The key of the window whose frame is kept under the frame key. */
	public static String toWindowKey(String frameKey) {
		return stripTabSuffix(frameKey);
	}

	// ---------------------------------------------------------------- settings upkeep

	/** Gives each container that has a desktop its tabs. */
	public static void initializeTabs(WindowsSettings windows) {
		for (WindowConfiguration wc : getContainers(windows)) {
			if (getContainerTabs(wc) == null) {
				applyDesktop(wc);
			}
		}
	}

	/**
	 * Drops desktops of unknown type from the containers' tabs and selects the first tab where the
	 * selected one is gone; a window on a tab that is no longer there moves to the default desktop.
	 */
	public static void validateTabs(WindowsSettings windows) {
		for (WindowConfiguration container : getContainers(windows)) {
			ContainerTabsConfiguration ctc = getContainerTabs(container);
			if (ctc == null) {
				continue;
			}
			for (DesktopConfiguration dc : ctc.getDesktops()) {
				if (DesktopType.isUnknown(dc.getType())) {
					ctc.removeDesktop(dc);
				}
			}
			if (ctc.getSelectedDesktop() == null && ctc.getDesktops().length > 0) {
				ctc.setSelectedDesktop(ctc.getDesktops()[0]);
			}
			for (WindowConfiguration wc : getLinkedWindows(windows, container)) {
				if (!Log.isEmpty(wc.getDesktopTabName()) && desktopOf(ctc, wc) == null) {
					ExtendedConfiguration frame = container.getExtendedConfiguration(getFrameKey(wc));
					container.removeExtendedConfiguration(getFrameKey(wc));
					wc.setTabName(null);
					if (frame != null) {
						container.putExtendedConfiguration(getFrameKey(wc), frame);
					}
				}
			}
		}
	}

	/** The container shows its selected tab: that desktop becomes its desktop. */
	public static void finishTabs(WindowsSettings windows) {
		for (WindowConfiguration wc : getContainers(windows)) {
			ContainerTabsConfiguration ctc = getContainerTabs(wc);
			if (ctc != null && ctc.getSelectedDesktop() != null) {
				wc.putExtendedConfiguration(DESKTOP_KEY, ctc.getSelectedDesktop());
			}
		}
	}

	/** Each container's desktop grows to hold the frames of the windows linked to it. */
	public static void applyLayout(WindowsSettings windows) {
		for (WindowConfiguration container : getContainers(windows)) {
			DesktopConfiguration dc = getDesktop(container);
			if (dc == null) {
				continue;
			}
			int width = dc.getWidth();
			int height = dc.getHeight();
			for (WindowConfiguration wc : getLinkedWindows(windows, container)) {
				ExtendedConfiguration ec = container.getExtendedConfiguration(getFrameKey(wc));
				if (ec instanceof InternalFrameConfiguration) {
					Rectangle r = ((InternalFrameConfiguration) ec).getBounds();
					width = Math.max(width, r.x + r.width);
					height = Math.max(height, r.y + r.height);
				}
			}
			dc.setSize(width, height);
		}
	}

	/**
	 * Unlinks the windows whose container is gone, so that they open on their own.
	 */
	public static void fixSettings(WindowsSettings windows) {
		Set<String> ids = new HashSet<String>();
		for (WindowConfiguration container : getContainers(windows)) {
			ids.add(getContainerId(container));
		}
		for (WindowConfiguration wc : windows.getAllConfigurations()) {
			if (!Log.isEmpty(wc.getLinkKey()) && !ids.contains(wc.getLinkKey())) {
				Log.info("Desktop: unlinking " + wc.getKey() + " from missing container " + wc.getLinkKey());
				wc.setContainerId(null);
				wc.setTabName(null);
			}
		}
	}
}
