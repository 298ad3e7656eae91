/*
 * Migrates saved window settings to a layout where the main and anchor windows live inside
 * "Container Desktop" configurations, then keeps that layout consistent. upgradeSettings is the
 * entry point. It sets up tabs, runs the one-time upgrade while main-window tabs are still off,
 * and validates. It may add one AOT or Mosaic bundle tab, once only. Last it finishes the tabs and
 * detaches linked main windows. The upgrade first clears the old containers, then upgradeWindows
 * hands off to upgradeMainWindow and upgradeAnchorWindow. rebuildLayout later rebuilds the anchor
 * and main windows from the containers. Throughout, the singleton's trading state picks anchor or
 * standalone behaviour and gates the main-window steps.
 */
package belvalio;

import feature.desktop.ContainerTabsConfiguration;
import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopHelper;
import feature.desktop.DesktopType;
import feature.desktop.WindowDecorations;
import feature.mainwin.MainWinConfiguration;
import feature.mainwin.MainWinConfigurationHelper;
import feature.mainwin.MainWinType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.page.PageFeatures;

import veldaren.plaf.blade.BladeTabsConfigurationUtilities;
import veldaren.plaf.blade.BladeTabsHelper;

import jutils.Log;

import trader.common.StatusInfo;
import trader.tab.TabConstants;
import trader.workspace.WorkspaceWindows;
import trader.workspace.predefined.ResponseBuilder;
import trader.workspace.predefined.bundle.ChangeParameters;
import trader.workspace.predefined.bundle.ResponseText;

/**
 * Static helpers only; all state lives in the WindowsSettings passed in and in the ClientApp
 * singleton's preferences and trading state.
 */
public class WindowSettingsMainContainerHelper {
	/** Slot used for the main window container */
	public static final StatusInfo MAINWIN_ONEICON_SLOT = new StatusInfo(0);
	/** Slot used for the anchor window container */
	public static final StatusInfo ANCHOR_ONEICON_SLOT = new StatusInfo(1);

	/**
	 * Looked up on each call rather than cached, so every method reads the singleton as it is at
	 * that moment.
	 */
	private static ClientApp app() {
		return ClientApp.instance();
	}

	/**
	 * The order matters: tabs are set up before the upgrade, validated after it and before any
	 * automatic tab is added, and finished last. Detaching main windows comes after finishing.
	 */
	public static void upgradeSettings(final WindowsSettings windows, final boolean tradingMode) {
		if (windows.isMainWinTabsEnabled()) {
			app().getPreferences().getUpgradeHistory().setMainWinTabsSeen(true);
			DesktopHelper.initializeTabs(windows);
		} else {
			// With tabs still disabled, the tabs are marked as seen only when live trading is not
			// allowed.
			if (!app().getUserFeatures().isLiveTradingAllowed()) {
				app().getPreferences().getUpgradeHistory().setMainWinTabsSeen(true);
			}

			DesktopHelper.initializeTabs(windows);
		}

		// The flag is set at the end of this block, so the upgrade runs once per settings object.
		// Old containers are removed before upgradeWindows creates the new ones.
		if (!windows.isMainWinTabsEnabled()) {
			Log.info("Mainwintabs: preparing to upgrade");
			removeContainerDesktops(windows);
			upgradeWindows(windows);
			windows.setMainWinTabsEnabled(true);
		}

		DesktopHelper.validateTabs(windows);

		if (tradingMode && windows.isMainWinTabsEnabled()) {
			// The done flag is set before any work, so this block runs at most once even if no tab
			// ends up being added.
			if (app().getTradingState().allowsTradingAction() && !app().getPreferences().getUpgradeHistory().isAutoTabAdditionDone()) {
				app().getPreferences().getUpgradeHistory().setAutoTabAdditionDone(true);
				Log.info("Mainwintabs: preparing to do automatic tab addition");
				final WindowConfiguration mainWin = findWindowByType(windows, MainWinType.MAIN_WINDOW);
				final WindowConfiguration anchorWin = findWindowByType(windows, MainWinType.ANCHOR);
				boolean tabsAdded = false;

				// AOT applies only when an anchor container exists, there is no main-window
				// container and there is no tabbed container yet. Without live trading the pending
				// flag stays set and no tab is added.
				if (mainWin == null && anchorWin != null && DesktopHelper.findContainer(windows, DesktopType.TABBED) == null) {
					app().getPreferences().getDesktopPreferences().setAotTabPending(true);
					final boolean allowsLiveTrading = app().getUserFeatures().isLiveTradingAllowed();

					if (allowsLiveTrading) {
						app().getPreferences().getDesktopPreferences().setAotTabPending(false);
						Log.info("Mainwintabs: adding AOT tab to " + anchorWin);
						DesktopHelper.addBundleTab(windows, anchorWin, ResponseText.AOT, WindowGroup.GROUP_NONE);
						tabsAdded = true;
					}
				}

				if (anchorWin == null && mainWin != null && DesktopHelper.findContainer(windows, DesktopType.MOSAIC) == null) {
					final ChangeParameters bundle;

					// A Mosaic layout wins over the alternate one. If neither feature is present
					// the bundle stays null and no Mosaic tab is added.
					if (PageFeatures.hasMosaicLayout()) {
						bundle = ResponseText.MOSAIC;
					} else {
						bundle = (PageFeatures.hasAlternateLayout() ? ResponseText.ALTERNATE_MOSAIC : null);
					}

					if (bundle != null) {
						Log.info("Mainwintabs: adding Mosaic tab to " + mainWin);
						DesktopHelper.addBundleTab(windows, mainWin, bundle, WindowGroup.DEFAULT_MOSAIC_GROUP);
						tabsAdded = true;
					}
				}

				// Records whether either branch actually added a tab; false also covers the case
				// where both conditions failed.
				app().getPreferences().getUpgradeHistory().setTabsAdded(tabsAdded);
			}
		}

		DesktopHelper.finishTabs(windows);
		detachMainWindows(windows);
	}

	/**
	 * Makes the tabbed container's main-window tab visible. It looks up the windows by container
	 * id and desktop name, with the name null when the tabbed desktop is the default one. Nothing
	 * changes unless exactly one window matches and its blade-tabs type is MAINWIN.
	 */
	public static void showMainWinTab(final WindowsSettings windows) {
		final WindowConfiguration container = DesktopHelper.findContainer(windows, DesktopType.TABBED);

		if (container != null) {
			final ContainerTabsConfiguration ctc = DesktopHelper.getContainerTabs(container);
			final DesktopConfiguration tdc = ctc.getDesktop(DesktopType.TABBED);
			final String id = DesktopHelper.getContainerId(container);
			final String name = (ctc.getDefaultDesktop() == tdc ? null : tdc.getName());
			final Collection<WindowConfiguration> c = WorkspaceWindows.findWindowsByNameAndKey(windows, id, name);

			if (c.size() == 1) {
				final WindowConfiguration tw = c.iterator().next();
				final BladeTabsConfiguration btc = BladeTabsHelper.getConfiguration(tw);
				if ( (btc != null) && (btc.getType() == BladeTabsType.MAINWIN)) {
					tw.setShown(true);
				}

			}
		}

	}

	/**
	 * Returns the first visible "Container Desktop" whose main-window configuration has the given
	 * type, or null. Containers with no MainWinConfiguration are skipped.
	 */
	public static WindowConfiguration findWindowByType(final WindowsSettings windows, final MainWinType type) {
		WindowConfiguration result = null;

		for (final Iterator<WindowConfiguration> iterator = windows.visibleIterator(); iterator.hasNext();) {
			final WindowConfiguration window = iterator.next();

			if ( (Log.equalsText("Container Desktop", window.getName()))) {
				final MainWinConfiguration mwc = MainWinConfigurationHelper.getConfiguration(window);

				if (mwc != null && mwc.getType() == type) {
					result = window;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * First drops every "Container Desktop" configuration. Then, on all remaining configurations,
	 * clears container markers that begin with "m_"; other markers are kept.
	 */
	public static void removeContainerDesktops(final WindowsSettings windows) {
		for (final WindowConfiguration window : windows.getConfigurationsNamed("Container Desktop")) {
			windows.removeConfiguration(window);
		}

		for (final WindowConfiguration configuration : windows.getAllConfigurations()) {
			String w = configuration.getContainerMarker();

			if (w != null && w.startsWith("m_")) {
				configuration.setContainerMarker(null);
			}
		}
	}

	/**
	 * Rebuilds from the application's current settings, not from a passed-in copy.
	 */
	public static void rebuildLayout() {
		layoutContainerWindows(app().getWindowsSettings());
	}

	/**
	 * Decided purely by whether the configuration's name is in DesktopHelper.CONTAINER_NAMES.
	 */
	public static boolean isContainerWindow(final WindowConfiguration config) {
		return (DesktopHelper.CONTAINER_NAMES.contains(config.getName()));
	}

	/**
	 * Runs in two phases. First it places the anchor window, or the main window when standalone,
	 * over the anchor or standalone container. Then it rebuilds the "Main Window" from a lone
	 * MAINWIN tab of the tabbed container. applyLayout is called at the end of both exit paths.
	 */
	private static void layoutContainerWindows(final WindowsSettings windows) {
		final boolean allow = app().getTradingState().allowsTradingAction();
		final MainWinType type = (allow ? MainWinType.ANCHOR : MainWinType.STANDALONE);
		final WindowConfiguration typeContainer = DesktopHelper.findContainer(windows, type.getDesktopType());

		if (typeContainer != null) {
			WindowConfiguration aw = windows.getConfiguration("Anchor Window");

			// Without trading, an existing "Main Window" stands in for the missing anchor.
			if (!allow && aw == null) {
				aw = windows.getConfiguration("Main Window");
			}

			// Only the anchor type creates a fresh window. Its height is the default decoration
			// insets plus 44, so insets of 20 top and 4 bottom give 68. Its width matches the
			// container.
			if (aw == null && type == MainWinType.ANCHOR) {
				aw = windows.createConfiguration("Anchor Window", ANCHOR_ONEICON_SLOT.getKey());
				aw.setShown(true);
				aw.setEmbedded(true);
				final Insets insets = WindowDecorations.DEFAULT.getInsets();
				aw.setHeight(insets.top + insets.bottom + 44);
				aw.setWidth(typeContainer.getWidth());
			}

			// This is reached in the standalone case when neither window exists; the layout is
			// then skipped entirely, including the tabbed phase below.
			if (aw == null) {
				return;
			}

			aw.setShown(!allow);
			final ContainerTabsConfiguration ctc = DesktopHelper.getContainerTabs(typeContainer);
			final DesktopConfiguration dc = ctc.getDesktop(type.getDesktopType());
			final String id = DesktopHelper.getContainerId(typeContainer);
			final String name = (ctc.getDefaultDesktop() == dc ? null : dc.getName());
			// Looks up the windows on the container's desktop, with the name null when that
			// desktop is the container's default one.
			final Collection<WindowConfiguration> c = WorkspaceWindows.findWindowsByNameAndKey(windows, id, name);

			for (final WindowConfiguration window : c) {
				window.setEmbedded(true);
			}

			// The anchor is excluded before the bounding rectangle is taken, so its own position
			// does not widen the area it is placed above.
			c.remove(aw);

			for (final WindowConfiguration window : c) {
				final String tabName = window.getDesktopTabName();

				// Keeps each window's current desktop tab name as its saved tab name, but only
				// when the name is non-empty.
				if (Log.isNonEmpty(tabName)) {
					window.setSavedTabName(tabName);
				}
			}

			final Rectangle bounds = WorkspaceWindows.getBoundingRectangle(c);
			// Read before inheritFrom and written back afterwards, so the anchor keeps its own
			// height rather than any height inherited from the container.
			final int height = aw.getHeight();
			aw.inheritFrom(typeContainer);
			aw.setEmbedded(true);
			aw.setFloating(false);
			aw.setFramed(false);
			aw.setShown(true);

			// place the anchor window directly above the tabbed windows
			if (bounds != null) {
				aw.setX(bounds.x);
				// The anchor sits right on top of the windows; for example, windows starting at y
				// 100 with an anchor height of 68 put the anchor at y 32.
				aw.setY(bounds.y - height);
				aw.setWidth(bounds.width);
			}

			aw.setHeight(height);
			aw.removeSetting("AdjustIbis");
			aw.removeSetting("AdjustIbisX");
			final ContractSearchConfiguration csc = ContractSearchConfiguration.get(aw);

			if (csc != null) {
				// Uses the tab desktop's group, or the default desktop's group when that desktop
				// is absent.
				csc.setGroup(dc == null ? ctc.getDefaultDesktop().getGroup() : dc.getGroup());
			}
		} else {
			// With no matching container, any leftover anchor and desktop windows are only hidden,
			// not removed.
			final WindowConfiguration aw = windows.getConfiguration("Anchor Window");

			if (aw != null) {
				aw.setShown(false);
			}

			final WindowConfiguration dw = windows.getConfiguration("Desktop Window");

			if (dw != null) {
				dw.setShown(false);
			}
		}

		final WindowConfiguration container = DesktopHelper.findContainer(windows, DesktopType.TABBED);

		// No tabbed container: only the layout is applied.
		if (container == null) {
			DesktopHelper.applyLayout(windows);
			return;
		}

		final ContainerTabsConfiguration ctc = DesktopHelper.getContainerTabs(container);
		final DesktopConfiguration dc = ctc.getDesktop(DesktopType.TABBED);
		final String id = DesktopHelper.getContainerId(container);
		final String name = (ctc.getDefaultDesktop() == dc ? null : dc.getName());
		final Collection<WindowConfiguration> c = WorkspaceWindows.findWindowsByNameAndKey(windows, id, name);

		// A tabbed desktop holding exactly one MAINWIN window is turned back into a "Main Window".
		// That window takes the container's geometry, the tab window's content and content width,
		// and the tab pane and split setup. The tab window itself is hidden.
		if (c.size() == 1) {
			final WindowConfiguration tw = c.iterator().next();
			final BladeTabsConfiguration btc = BladeTabsHelper.getConfiguration(tw);

			if ( (btc != null) && (btc.getType() == BladeTabsType.MAINWIN)) {
				final WindowConfiguration mw = windows.createConfiguration("Main Window", MAINWIN_ONEICON_SLOT.getKey());
				mw.inheritFrom(container);
				mw.setShown(true);
				tw.setShown(false);
				mw.copyContentFrom(tw);
				mw.setWidth(tw.getContentWidth());
				// Same group rule as above: the tabbed desktop's group, falling back to the
				// default desktop's.
				mw.setGroup(dc == null ? ctc.getDefaultDesktop().getGroup() : dc.getGroup());
				mw.copyGraphicalConfiguration(tw, TabPaneConfiguration.class, SplitConfiguration.class);
			}

		}

		DesktopHelper.applyLayout(windows);
	}

	/**
	 * Collects the window configurations that mainWin holds as internal-frame extensions,
	 * resolving each key through toWindowKey. Keys without a stored configuration are skipped.
	 * With excludeTabWindows, keys ending in "_TAB" are dropped. A null window or null extensions
	 * yields the shared empty collection; otherwise the result is a new HashSet, so repeated
	 * windows appear once.
	 */
	public static Collection<WindowConfiguration> findTabbedWindows(final WindowConfiguration mainWin, final WindowsSettings windows, final boolean excludeTabWindows) {
		Collection<WindowConfiguration> result;

		if ( (mainWin == null) || (mainWin.getExtensions() == null)) {
			result = WorkspaceWindows.EMPTY_CONFIGURATIONS;
		} else {
			result = new HashSet<>();

			for (final Iterator<Map.Entry<String, Object>> iterator = mainWin.getExtensions().entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry<String, Object> entry = iterator.next();

				if ( (! (entry.getValue() instanceof InternalFrameConfiguration)) || ( (excludeTabWindows) && (String.valueOf(entry.getKey()).endsWith("_TAB")))) {
					continue;
				}

				final WindowConfiguration wc = windows.getConfiguration(DesktopHelper.toWindowKey(entry.getKey()));

				if (wc != null) {
					result.add(wc);
				}
			}
		}

		return result;
	}

	/**
	 * The window itself is always scaled. Container windows also scale every internal frame in
	 * their extensions, every desktop of their container tabs and their own desktop configuration.
	 */
	public static void scaleWindow(final WindowConfiguration configuration, final ScaleFactor scaleFactor) {
		configuration.scale(scaleFactor);

		if (isContainerWindow(configuration) && (configuration.getExtensions() != null)) {
			Object ec;

			for (final Iterator<Map.Entry<String, Object>> iterator = configuration.getExtensions().entrySet().iterator(); iterator.hasNext();) {
				final Map.Entry<String, Object> entry = iterator.next();

				ec = entry.getValue();
				if (ec instanceof InternalFrameConfiguration) {
					( (InternalFrameConfiguration) ec).scale(scaleFactor);
				}
			}

			final ContainerTabsConfiguration ctc = DesktopHelper.getContainerTabs(configuration);

			if (ctc != null) {
				for (final DesktopConfiguration other : ctc.getDesktops()) {
					other.scale(scaleFactor);
				}
			}

			final DesktopConfiguration dc = DesktopHelper.getDesktop(configuration);

			if (dc != null) {
				dc.scale(scaleFactor);
			}
		}
	}

	/**
	 * Builds a "Container Desktop" from the anchor window and the optional old desktop window,
	 * which it removes. Geometry comes from the old desktop when there is one, else from the
	 * anchor. Every other pinned window becomes an internal frame, shifted so the frames start at
	 * the container's origin. The container desktop is then sized to hold them all.
	 */
	private static void upgradeAnchorWindow(final WindowConfiguration anchorWin, final WindowConfiguration desktop, final WindowsSettings windows) {
		final boolean allow = app().getTradingState().allowsTradingAction();
		// Trading uses the anchor slot and type; otherwise the main-window slot and the standalone
		// type. Toolbar, menubar and desktop types all follow from that type.
		final String SLOT = (allow ? ANCHOR_ONEICON_SLOT.getKey() : MAINWIN_ONEICON_SLOT.getKey());
		final MainWinType type = (allow ? MainWinType.ANCHOR : MainWinType.STANDALONE);
		final ToolbarType tt = type.getToolbarType();
		final MenubarType mt = type.getMenubarType();
		final DesktopType ddt = type.getDesktopType();

		Log.info("Mainwintabs: upgrading anchor anchor=" + anchorWin + ", desktop=" + desktop);

		final WindowConfiguration mainWin = windows.createConfiguration("Container Desktop", SLOT);
		mainWin.setShown(true);

		if (desktop != null) {
			windows.removeConfiguration(desktop);
		}

		MainWinConfiguration mc = MainWinConfigurationHelper.getConfiguration(mainWin);

		// A main-window configuration is added only if the new container does not already carry
		// one.
		if (mc == null) {
			mc = new MainWinConfiguration(type);
			MainWinConfigurationHelper.setConfiguration(mainWin, mc);
		}

		if (desktop != null) {
			mainWin.inheritFrom(desktop);
		} else {
			mainWin.inheritFrom(anchorWin);
		}

		// An invalid anchor group falls back to the default Mosaic group.
		mainWin.setGroup( (WindowGroup.isValid(anchorWin.getGroup()) ? anchorWin.getGroup() : WindowGroup.DEFAULT_MOSAIC_GROUP));
		mainWin.setEmbedded(false);
		mainWin.setWindowStyle(mc.getType().getWindowStyle());
		mainWin.putExtension("DESK_SELECTED_TAB", ResponseBuilder.create(0));

		// Each pinned window other than the anchor reuses its frame configuration from the old
		// desktop when there is one. Otherwise it gets a new frame loaded from the window, and is
		// marked as belonging to this container.
		final Collection<WindowConfiguration> slaves = WorkspaceWindows.getPinnedWindows(windows);
		slaves.remove(anchorWin);
		final String name = DesktopHelper.getContainerId(mainWin);
		final List<InternalFrameConfiguration> ifcs = new ArrayList<>();

		for (final Iterator<WindowConfiguration> iterator = slaves.iterator(); iterator.hasNext();) {
			final WindowConfiguration window = iterator.next();
			InternalFrameConfiguration ifc = null;

			if (desktop != null) {
				final ExtendedConfiguration ec = desktop.getExtension(DesktopHelper.getFrameKey(window, null, false));

				if (ec instanceof InternalFrameConfiguration) {
					ifc = (InternalFrameConfiguration) ec;
				}
			}

			if (ifc == null) {
				ifc = new InternalFrameConfiguration();
				ifc.loadFrom(window);
			}

			ifcs.add(ifc);
			window.setContainerMarker(name);
			mainWin.putExtension(DesktopHelper.getFrameName(window), ifc);
		}

		// The reference is the anchor's bounds, or its frame bounds inside the old desktop when
		// that desktop has a desktop configuration and such a frame.
		Rectangle r = anchorWin.getBounds();

		if (desktop != null) {
			final ExtendedConfiguration ifc = DesktopHelper.getDesktop(desktop);

			if (ifc != null) {
				final ExtendedConfiguration ec = desktop.getExtension(DesktopHelper.getFrameKey(anchorWin, null, false));

				if (ec instanceof InternalFrameConfiguration) {
					r = ( (InternalFrameConfiguration) ec).getBounds();
				}
			}
		}

		Rectangle r2 = WorkspaceWindows.getBoundingRectangle(ifcs);
		// The offset starts at the anchor's left edge and bottom edge. Either coordinate is
		// lowered to the frames' top-left if that is smaller. For example, an anchor at (10,20) of
		// height 40 gives (10,60), and frames starting at (0,80) make it (0,60).
		int xoff = r.x;
		int yoff = r.y + r.height;

		if (r2 != null) {
			if (xoff > r2.x) {
				xoff = r2.x;
			}

			if (yoff > r2.y) {
				yoff = r2.y;
			}
		}

		// move the pinned windows so that they start at the container's origin
		for (final Iterator<WindowConfiguration> windowIter2 = slaves.iterator(); windowIter2.hasNext();) {
			final WindowConfiguration window = windowIter2.next();
			// Each frame is read back from the container by key. It is shifted by the offset, with
			// negative coordinates clamped to zero; (50,30) minus (0,60) becomes (50,0). The same
			// bounds go to the window.
			final InternalFrameConfiguration ifc = (InternalFrameConfiguration) mainWin.getExtension(DesktopHelper.getFrameKey(window, null, true));
			r = ifc.getBounds();
			r.x -= xoff;
			r.y -= yoff;

			if (r.x < 0) {
				r.x = 0;
			}

			if (r.y < 0) {
				r.y = 0;
			}

			ifc.setBounds(r);
			window.setBounds(r);
			ifcs.add(ifc);
		}

		// The desktop size comes from the shifted frames' bounding box. Failing that it takes the
		// old desktop's size, and last the anchor's size.
		r2 = WorkspaceWindows.getBoundingRectangle(ifcs);

		if ( (r2 == null) && (desktop != null)) {
			final DesktopConfiguration dc = DesktopHelper.getDesktop(desktop);

			if (dc != null) {
				r2 = new Rectangle(dc.getWidth(), dc.getHeight());
			}
		}

		if (r2 == null) {
			r2 = new Rectangle(anchorWin.getWidth(), anchorWin.getHeight());
		}

		DesktopConfiguration dc = DesktopHelper.getDesktop(mainWin);
		// True only when there was no old desktop, and passed for both of the last two create and
		// update arguments.
		final boolean juggleWindows_30 = (desktop == null);

		if (dc == null) {
			// The desktop reaches the frames' far corner; a box at (0,0) of 500 by 400 gives 500
			// by 400.
			dc = DesktopHelper.createDesktop(mainWin, tt, mt, ddt, r2.x + r2.width, r2.y + r2.height, juggleWindows_30, juggleWindows_30);
		} else {
			DesktopHelper.updateDesktop(mainWin, dc, tt, mt, ddt, r2.x + r2.width, r2.y + r2.height, juggleWindows_30, juggleWindows_30);
		}

		final ContractSearchConfiguration csc = ContractSearchConfiguration.get(anchorWin);
		// The anchor's contract-search group, if it has one, becomes the desktop group; otherwise
		// the default Mosaic group.
		dc.setGroup( (csc == null ? WindowGroup.DEFAULT_MOSAIC_GROUP : csc.getGroup()));
		dc.setDefaultGroup(type.getDefaults().getGroup());

		for (final InternalFrameConfiguration ifc : ifcs) {
			if (ifc.hasMaxBounds()) {
				// Only frames that already have maximum bounds get the new desktop area as their
				// maximum.
				ifc.setMaxBounds(r2);
			}
		}
	}

	/**
	 * Only in trading state. "Main Window" configurations with a linked name are gathered first,
	 * so the settings are not changed while namedIterator walks them. Each is then copied to the
	 * MainFrame slot, stored, emptied and hidden.
	 */
	private static void detachMainWindows(final WindowsSettings windows) {
		if (app().getTradingState().allowsTradingAction()) {
			final List<WindowConfiguration> configurations = new ArrayList<>();

			for (final Iterator<WindowConfiguration> iterator = windows.namedIterator("Main Window"); iterator.hasNext();) {
				final WindowConfiguration configuration = iterator.next();

				if (Log.isSpecified(configuration.getLinkedName())) {
					configurations.add(configuration);
				}
			}

			for (final Iterator<WindowConfiguration> iterator = configurations.iterator(); iterator.hasNext();) {
				final WindowConfiguration configuration = iterator.next();
				final WindowConfiguration mainFrame = windows.getOrCreateWindowConfiguration(TabConstants.MAIN_FRAME, "MainFrame");
				windows.storeAs(configuration.copy(), mainFrame.getName(), mainFrame.getKey());
				windows.store(configuration);
				configuration.clearContent();
				configuration.setShown(false);
			}
		}
	}

	/**
	 * Only in trading state. A copy of the main window moves to the MainFrame name and key, and
	 * the original is emptied. A "Container Desktop" in the main-window slot is built from the
	 * copy, holding it as a MAINWIN blade tab and a single frame at the origin. Its tabbed desktop
	 * gets the same size as the frame.
	 */
	private static void upgradeMainWindow(final WindowConfiguration mainWin, final WindowsSettings windows) {
		if (app().getTradingState().allowsTradingAction()) {
			Log.info("Mainwintabs: upgrading mainwin " + mainWin);
			final WindowConfiguration mainFrame = windows.getOrCreateWindowConfiguration(TabConstants.MAIN_FRAME, "MainFrame");
			final WindowConfiguration mw = mainWin.copy();
			mw.setName(mainFrame.getName());
			mw.setKey(mainFrame.getKey());
			windows.store(mw);
			mainWin.clearContent();
			final WindowConfiguration desktop = windows.createConfiguration("Container Desktop", MAINWIN_ONEICON_SLOT.getKey());
			desktop.setShown(true);
			desktop.inheritFrom(mw);
			desktop.setEmbedded(false);
			final MainWinConfiguration mc = MainWinConfigurationHelper.getConfiguration(desktop);

			if (mc == null) {
				MainWinConfigurationHelper.setConfiguration(desktop, new MainWinConfiguration(MainWinType.MAIN_WINDOW));
			}

			desktop.putExtension("DESK_SELECTED_TAB", ResponseBuilder.create(0));
			// The MAINWIN blade-tabs type set here is what showMainWinTab and
			// layoutContainerWindows check before acting on a lone tab window.
			BladeTabsHelper.setConfiguration(mw, new BladeTabsConfiguration(BladeTabsType.MAINWIN), BladeTabsConfigurationUtilities.SaveType.Default);
			desktop.setWindowStyle(MainWinType.MAIN_WINDOW.getWindowStyle());
			final String name = DesktopHelper.getContainerId(desktop);
			final InternalFrameConfiguration ifc = new InternalFrameConfiguration();
			final Rectangle r = mw.getBounds();
			// The frame keeps the window's size but sits at the container's origin.
			r.x = 0;
			r.y = 0;
			ifc.setBounds(r);
			mw.setContainerMarker(name);
			desktop.putExtension(DesktopHelper.getFrameName(mw), ifc);
			DesktopConfiguration dc = DesktopHelper.getDesktop(desktop);

			// Both branches give the desktop the copy's group and the main-window default group,
			// then apply it.
			if (dc == null) {
				dc = DesktopHelper.createDesktop(desktop, ToolbarType.MAIN, MenubarType.MAIN, DesktopType.TABBED, r.width, r.height, false, false);
				dc.setGroup(mw.getGroup());
				dc.setDefaultGroup(MainWinType.MAIN_WINDOW.getDefaults().getGroup());
				DesktopHelper.applyDesktop(desktop);
			} else {
				DesktopHelper.updateDesktop(desktop, dc, ToolbarType.MAIN, MenubarType.MAIN, DesktopType.TABBED, r.width, r.height, false, false);
				dc.setGroup(mw.getGroup());
				dc.setDefaultGroup(MainWinType.MAIN_WINDOW.getDefaults().getGroup());
				DesktopHelper.applyDesktop(desktop);
			}
		}
	}

	/**
	 * Reads the anchor, main and desktop windows once and upgrades the main window before the
	 * anchor. When both exist in trading state, both are upgraded.
	 */
	private static void upgradeWindows(final WindowsSettings windows) {
		WindowConfiguration anchorWin = windows.getConfiguration("Anchor Window");
		WindowConfiguration mainWin = windows.getConfiguration("Main Window");
		final WindowConfiguration desktop = windows.getConfiguration("Desktop Window");
		final boolean allow = app().getTradingState().allowsTradingAction();
		Log.info("Mainwintabs: doing upgrade: anchor = " + anchorWin + " mainWin = " + mainWin + " desktop = " + desktop
				+ " tradingMode = " + allow);

		// without trading the main window takes the anchor's place
		if (!allow && anchorWin == null) {
			anchorWin = mainWin;
			mainWin = null;
		}

		if (mainWin != null) {
			upgradeMainWindow(mainWin, windows);
		}

		if (anchorWin != null) {
			upgradeAnchorWindow(anchorWin, desktop, windows);
		}
	}

	/**
	 * Includes "_TAB" entries, and true when nothing is found. It is false as soon as any tabbed
	 * window is locked.
	 */
	public static boolean hasNoLockedTabs(final ClientWindow window) {
		final Collection<WindowConfiguration> tabbed = findTabbedWindows(window.getConfiguration(), ClientApp.instance().getWindowsSettings(), false);

		for (final WindowConfiguration wc : tabbed) {
			if (wc.isLocked()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Only writes debug logs and changes nothing. It logs the z-order and the anchor, main and
	 * desktop windows, then every "Container Desktop" and "Container Window". Last come the
	 * visible windows not already covered by name.
	 */
	public static void restoreZOrder(final WindowsSettings windows) {
		Log.debug("ZOrder -> " + windows.getZOrder());

		final WindowConfiguration anchorWin = windows.getConfiguration("Anchor Window");
		final WindowConfiguration mainWin = windows.getConfiguration("Main Window");
		final WindowConfiguration desktop = windows.getConfiguration("Desktop Window");

		if (anchorWin != null) {
			Log.debug("Anchor window " + DesktopHelper.getContainerId(anchorWin) + " restore = " + anchorWin.isRestore());
			logWindowConfiguration(anchorWin);
		}

		if (mainWin != null) {
			Log.debug("Main window " + DesktopHelper.getContainerId(mainWin) + " restore = " + mainWin.isRestore());
			logWindowConfiguration(mainWin);
		}

		if (desktop != null) {
			Log.debug("Desktop window " + DesktopHelper.getContainerId(desktop) + " restore = " + desktop.isRestore());
			logWindowConfiguration(desktop);
		}

		Log.debug("Desktop main window configurations");

		for (final Iterator<WindowConfiguration> configIter = windows.namedIterator("Container Desktop"); configIter.hasNext();) {
			final WindowConfiguration wc = configIter.next();
			if (wc != null) {
				Log.debug("Desktop main window " + DesktopHelper.getContainerId(wc) + " restore = " + wc.isRestore());
				logWindowConfiguration(wc);
			}
		}

		Log.debug("Container window configurations");

		for (final Iterator<WindowConfiguration> configIter = windows.namedIterator("Container Window"); configIter.hasNext();) {
			final WindowConfiguration wc = configIter.next();
			if (wc != null) {
				Log.debug("Container window " + DesktopHelper.getContainerId(wc) + " restore = " + wc.isRestore());
				logWindowConfiguration(wc);
			}
		}

		Log.debug("General window configurations");

		for (final Iterator<WindowConfiguration> configIter = windows.visibleIterator(); configIter.hasNext();) {
			final WindowConfiguration wc = configIter.next();

			// Windows with these names were logged above or belong to the named groups, so the
			// general pass skips them.
			if ( (Log.equalsText(wc.getName(), "Anchor Window"))) {
				;
			} else if ( (Log.equalsText(wc.getName(), "Main Window"))) {
				;
			} else if ( (Log.equalsText(wc.getName(), "Desktop Window"))) {
				;
			} else if ( (Log.equalsText(wc.getName(), "Container Desktop"))) {
				;
			} else if ( (Log.equalsText(wc.getName(), "Container Window"))) {
				;
			} else {
				final String desc = "Ext frame " + DesktopHelper.getFrameName(wc);
				Log.debug(desc);
				logWindowConfiguration(wc);
			}
		}

	}

	/**
	 * Logs one configuration between start and end markers: its bounds, markers, names, flags,
	 * frame bounds and blade-tab entries. Then it logs the container-tabs configuration, or the
	 * plain desktop configuration when there are no container tabs, and the size and text of its
	 * contents.
	 */
	public static void logWindowConfiguration(final WindowConfiguration settings) {
		Log.debug("*********** START ************");

		if (DesktopHelper.isContainer(settings)) {
			Log.debug("Log for container configuration");
		}

		Log.debug("Bounds: " + settings.getBounds());
		Log.debug("Container marker: " + settings.getContainerMarker());
		Log.debug("Container title: " + settings.getContainerTitle());
		Log.debug("Desktop tab name: " + settings.getDesktopTabName());
		Log.debug("Snapped: " + settings.isSnapped());
		Log.debug("Restore: " + settings.isRestore());
		Log.debug("Internal frame configurations:");
		final ExtendedConfigurationMap ecm = settings.getExtensions();

		// Extensions may be absent, in which case both extension listings log only their headings.
		if (ecm != null) {
			for (final Map.Entry<String, Object> nvp : ecm.entrySet()) {
				if (nvp.getValue() instanceof InternalFrameConfiguration) {
					final InternalFrameConfiguration ifc = (InternalFrameConfiguration) nvp.getValue();
					Log.debug(nvp.getKey() + ": " + ifc.getBounds());
				}
			}
		}

		Log.debug("Blade tab configuration:");

		if (ecm != null) {
			for (final Map.Entry<String, Object> nvp : ecm.entrySet()) {
				if (nvp.getValue() instanceof BladeTabsConfiguration) {
					final BladeTabsConfiguration btc = (BladeTabsConfiguration) nvp.getValue();
					Log.debug(nvp.getKey() + ": " + btc.toString());
				}
			}
		}

		final ContainerTabsConfiguration ctc = DesktopHelper.getContainerTabs(settings);

		if (ctc != null) {
			Log.debug("Container-tabs configuration : " + ctc.toString());
			Log.debug("Contents:");
		} else {
			final DesktopConfiguration dc = DesktopHelper.getDesktop(settings);

			if (dc != null) {
				Log.debug("Desktop configuration : " + dc.toString());
			}

			Log.debug("Contents:");
		}

		final ListOfContents toc = settings.getContents();

		// Contents are logged with their size first; a null list logs nothing after the
		// "Contents:" heading.
		if (toc != null) {
			Log.debug(toc.size() + ": " + toc.toString());
		}

		Log.debug("*********** END ************");
	}

}
