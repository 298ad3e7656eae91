/*
 * Keeps the saved layout of the client's windows: a map of window configurations filed by a
 * primary name and a secondary slot name, a comma-separated z-order of window keys, and a few
 * layout flags. Callers look windows up, create or store them through addConfiguration, and rename
 * them through changeConfigurationKey, which also moves the window's internal-frame entry in a
 * container and its place in the z-order. After loading, applyLayout runs a fixed sequence of
 * repair and upgrade passes over the map, and cleanUpSettings prunes listed keys and syncs tab
 * indexes. Iteration uses snapshot iterators that yield only visible windows. Copies are made by
 * writing XML and parsing it into a fresh object.
 */
package belvalio;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ui.OrdersFilterType;
import feature.desktop.DesktopHelper;
import feature.selector.Disposables;
import feature.watchlist.PredefinedWatchlistContent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import jclient.ClientApp;

import talrenex.ExecTableColumnCollection;

import veldaren.plaf.blade.BladeTabsConfigurationUtilities;
import veldaren.plaf.blade.BladeTabsHelper;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;
import mivalia.XmlParseException;
import mivalia.XmlParser;

import trader.common.PostProcessor;
import trader.common.StatusInfo;
import trader.tab.TabConstants;

import twslaunch.trader.common.AccountSearchListener;

public class WindowsSettings implements DontObfuscate, AccountSearchListener {

	/**
	 * These are key prefixes, not whole keys: isToBeRemovedKey matches any key that starts with
	 * one of them, so cleanUpSettings drops a window of this name whatever follows the name in its
	 * key.
	 */
	private static final Set<String> TO_BE_REMOVED_KEYS = Log.asSet(new String[]{"Chart ToolTip Window"});
	/**
	 * Windows by key. It stays null until ensureMap creates it, so most methods call ensureMap
	 * first and the private passes return early on null.
	 */
	private WindowConfigurationMap m_settingsMap;
	private WindowsSettingsVersion m_version;
	/**
	 * Window keys separated by commas. Null or empty means updateZOrder leaves it untouched when a
	 * window is renamed or removed.
	 */
	private String m_windowsZOrder;
	private boolean m_useIbisBAnchor;
	/**
	 * Transient, so it is not part of the serialized state; cleanUpSettings adds to it and destroy
	 * disposes it.
	 */
	private transient Disposables m_destroyables;
	private boolean m_mainWinTabsEnabled;
	/** Whether the details views of the windows are built with the window, not on first use. */
	private boolean m_preloadDetails;
	/**
	 * Created with each instance and handed out live by getPostProcessors; nothing in this class
	 * reads it.
	 */
	private transient List<PostProcessor> m_postProcessors = new ArrayList<>();

	public String getWindowsZOrder() {
		return m_windowsZOrder;
	}

	public boolean isUseIbisBAnchor(){
		return m_useIbisBAnchor;
	}

	public boolean isMainWinTabsEnabled() {
		return m_mainWinTabsEnabled;
	}
	
	public boolean isPreloadDetails() {
		return m_preloadDetails;
	}

	public void setPreloadDetails(boolean preloadDetails) {
		m_preloadDetails = preloadDetails;
	}

	/**
	 * Returns the field itself, not a copy, so callers add post processors straight into it.
	 */
	public List<PostProcessor> getPostProcessors(){
		return m_postProcessors;
	}

	public void setVersion(WindowsSettingsVersion version){
		m_version = version;
	}

	public void setWindowsZOrder(String zorder) {
		m_windowsZOrder = zorder;
	}

	public void setUseIbisBAnchor(boolean val) {
		m_useIbisBAnchor = val;
	}

	public void setMainWinTabsEnabled(boolean mainWinTabsEnabled) {
		m_mainWinTabsEnabled = mainWinTabsEnabled;
	}

	private static ClientApp getClientEnvironment() {
		return ClientApp.getInstance();
	}

	/**
	 * First makes sure an "Execution Window" exists, creating and storing one when missing,
	 * applies the main-window column layout to its ExecutionContent and registers that content for
	 * disposal in destroy. Every call registers it again. Then each window whose key is on the
	 * removal list is dropped, and every other window has all of its contents sync their tab
	 * index.
	 */
	public void cleanUpSettings()
	{
		ExecutionContent exucutionContent = getOrCreateWindow("Execution Window").getContent(ExecutionContent.class);
		exucutionContent.applyColumnLayout(ExecTableColumnCollection.WinType.MAIN_WIN);
		m_destroyables = Disposables.add(m_destroyables, exucutionContent);
		if (null != m_settingsMap) {
			// Keys are collected and removed only after the enumeration finishes, so the map is
			// not changed while its keys are being enumerated.
			ArrayList<String> titlesForRemove = new ArrayList<String>();
			Enumeration<String> windowNames = m_settingsMap.keys();
			while (windowNames.hasMoreElements()) {
				String windowName = windowNames.nextElement();
				if(isToBeRemovedKey(windowName)){
					titlesForRemove.add(windowName);
				}
				else {
					WindowConfiguration windowSettings = m_settingsMap.get(windowName);
					int count = windowSettings.getContentCount();
					for (int i = 0; i < count; ++i) {
						windowSettings.getContentAt(i).syncTabIndex();
					}
				}
			}
			for (String windowTitle : titlesForRemove) {
				m_settingsMap.remove(windowTitle);
				Log.debug("Removed " + windowTitle + " WindowConfiguration");
			}
		}
	}

	/**
	 * A plain prefix test: a key that starts with a listed name matches, while a key that only
	 * contains that name further along does not.
	 */
	private static boolean isToBeRemovedKey(String key) {
		for (String removedWin : TO_BE_REMOVED_KEYS) {
			if (key.startsWith(removedWin)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The passes run in a fixed order: anchored frames are shifted, desktop entries repaired,
	 * portfolio-only activity monitors renamed to quote matrix windows, the remaining single
	 * activity monitors turned into blade tabs, container desktop slots fixed, then every window
	 * is upgraded and validated before the helper passes. The rename runs before the tab
	 * conversion, and the conversion skips portfolio content anyway. The defaults flag reaches
	 * upgradeSettings inverted.
	 */
	public void applyLayout(boolean defaults) {
		shiftAnchoredFrames(TabConstants.ANCHORED_FRAME_WINDOWS, "Main Window");

		// fix desktop
		fixDesktopConfiguration();

		addQuoteMatrixWindows();

		convertActivityMonitorTabs();

		fixContainerDesktopSlots();

		// getAllConfigurations hands back a copy of the values, so the loop is not disturbed if an
		// upgrade changes the map.
		for (WindowConfiguration settings : getAllConfigurations()) {
			BladeTabsHelper.upgrade(settings);
			settings.validate();
		}

		DesktopHelper.fixSettings(this);

		WindowSettingsMainContainerHelper.upgradeSettings(this, !defaults);
		WindowsSettingsLabsHelper.markPremadeAware(this);
		PredefinedWatchlistContent.initialize(this);
		WindowsSettingsLabsHelper.removeUnrestorableWindows(this);
		WindowsSettingsLabsHelper.restoreContainerTabs(this);
	}

	@Override
	public void destroy() {
		// Disposes the contents that cleanUpSettings collected.
		Log.dispose(m_destroyables);
	}

	/**
	 * Runs only when the permissions allow trading actions and an "Anchor Window" in slot "0"
	 * exists. Each visible frame whose primary name is in frameWindowNames, apart from windowName,
	 * is removed and grouped by its parsed slot. The frames are then re-added in ascending order
	 * of old slot: anchor windows take slot 1 and the others take consecutive slots from 2.
	 * Example: Anchor Window at 0, X at 3 and Y at 5 become 1, 2 and 3. Hidden frames are never
	 * yielded by namedIterator, so they keep their slots.
	 */
	private void shiftAnchoredFrames(String[] frameWindowNames, String windowName) {
		if (null != m_settingsMap) {
			// hasWindow first holds the permission result and is then reused for the anchor
			// lookup.
			boolean hasWindow = getClientEnvironment().getPermissions().allowsTradingAction();
			if (!hasWindow) {
				return;
			}
			hasWindow = m_settingsMap.containsWindow("Anchor Window", "0");
			if (hasWindow) {
				Log.info("Found anchor window with slot 0, will adjust all associated frames up");
			} else {
				return;
			}

			// A TreeMap, so the frames come back ordered by their old numeric slot, not in map
			// order.
			TreeMap<Integer, ArrayList<WindowConfiguration>> frames = new TreeMap<Integer, ArrayList<WindowConfiguration>>();
			// remove all frames of the given windows, grouped by their slot
			int slot = 2;
			for (String windowOld : frameWindowNames) {
				if (Log.isEqual(windowName, windowOld)) {
					continue;
				}
				// namedIterator works on a snapshot of the values, so removing each frame from the
				// map inside this loop does not disturb it.
				Iterator <WindowConfiguration> iter = namedIterator(windowOld);
				while (iter.hasNext()) {
					WindowConfiguration frame = iter.next();
					// The frame is taken out under its old key before its slot changes;
					// addConfiguration later files it under the new one.
					removeConfiguration(frame);
					int anchorSlot = Log.parseInt(frame.getSecondaryName());
					ArrayList<WindowConfiguration> list = frames.get(anchorSlot);
					if (null == list) {
						list = new ArrayList<WindowConfiguration>();
						frames.put(anchorSlot, list);
					}
					list.add(frame);
				}
			}
			// re-add the frames: anchor windows take slot 1, the others follow from slot 2
			Iterator<Integer> anchorValIter = frames.keySet().iterator();
			while (anchorValIter.hasNext()) {
				Iterator<WindowConfiguration> iter = frames.get(anchorValIter.next()).iterator();
				while (iter.hasNext()) {
					WindowConfiguration frame = iter.next();
					if (Log.isEqual("Anchor Window", frame.getPrimaryName())) {
						frame.setSecondaryName("1");
					} else {
						// Post-increment, so the first non-anchor frame gets "2", the next "3",
						// and so on.
						frame.setSecondaryName(String.valueOf(slot++));
					}
					addConfiguration(frame);
				}
			}
		}
	}

	/**
	 * Makes two passes. First, after the main-window tab helper runs, every
	 * InternalFrameConfiguration entry of the default "Desktop Window" names a window by its key,
	 * and that window's container name is cleared. Then each window's internal-frame entries are
	 * checked: an entry is dropped when no window matches it, when its tab-group state disagrees
	 * with its key, or when its frame is not a persistent snap window and has not had snapping
	 * cleared yet.
	 */
	private void fixDesktopConfiguration() {
		if (m_settingsMap == null) {
			return;
		}
		WindowSettingsMainContainerHelper.showMainWinTab(this);
		WindowConfiguration desktopWindow = getWindowIfPresent("Desktop Window", StatusInfo.DEFAULT.key());
		if (desktopWindow != null) {
			ExtendedConfigurationMap configMap = desktopWindow.getExtendedConfigurations();
			if (configMap != null) {
				for (Map.Entry<?, ?> entry : configMap.entrySet()) {
					Object config = entry.getValue();
					if (config instanceof InternalFrameConfiguration) {
						// The extended-configuration key doubles as the window's map key.
						WindowConfiguration frameconfig = m_settingsMap.get(entry.getKey());
						if (frameconfig != null && Log.isNotEmpty(frameconfig.getContainerName())) {
							frameconfig.setContainerName("");
						}
					}
				}
			}
		}

		// cleanup desktop child secondary names & multi-type container desktop frames
		for (Map.Entry<String, WindowConfiguration> entry : m_settingsMap.entrySet()) {
			WindowConfiguration container = entry.getValue();
			ExtendedConfigurationMap cfgMap = container.getExtendedConfigurations();
			if (null == cfgMap) {
				continue;
			}
			// Removals and flag changes are collected and applied after the loop, so cfgMap is not
			// changed while the filtered entries are iterated.
			Set<String> snapKeysForRemoval = new HashSet<String>();
			Collection<WindowConfiguration> framesForMatchedSlots = new ArrayList<WindowConfiguration>();
			for (Map.Entry<?, ?> translatedEntry : cfgMap.filterByType(InternalFrameConfiguration.class).entrySet()) {
				boolean tabKey = false;
				WindowConfiguration frame = m_settingsMap.get(translatedEntry.getKey());
				if (frame == null) {
					String key = (String) translatedEntry.getKey();
					// The "_TAB" suffix is tried only after the plain lookup fails, and tabKey
					// records that the entry was reached through a tab key.
					if (key.endsWith("_TAB")) {
						key = DesktopHelper.stripTabSuffix((String) translatedEntry.getKey()); // remove multi-type tab suffix
						frame = m_settingsMap.get(key);
						tabKey = true;
					}
				}

				if (frame == null) {
					snapKeysForRemoval.add((String) translatedEntry.getKey()); // missed frame-window consistency
				}
				// frames of a tab group must be referenced by a tab key and vice versa
				else if (Log.isNotEmpty(frame.getTabGroupName()) != tabKey) {
					// Example: a frame with a tab group name found under a plain key compares true
					// with false, so its entry is dropped.
					snapKeysForRemoval.add((String) translatedEntry.getKey());
				}
				else if (!TabConstants.PERSISTENT_SNAP_WINDOWS.contains(frame.getPrimaryName()) && !frame.isSnappingCleared()) {
					// take note of changed tab configurations to be cleared from window snapping
					snapKeysForRemoval.add((String) translatedEntry.getKey());
					// The frame is also kept so it can be marked as cleared below.
					framesForMatchedSlots.add(frame);
				}
			}
			for (String key : snapKeysForRemoval) {
				Log.info("Fix Container configuration for " + container.getKey() + ": removing extendend config " + key);
				cfgMap.remove(key);
			}
			for (WindowConfiguration frame : framesForMatchedSlots) {
				Log.info("Fix Container configuration for " + container.getKey() + ": clearing snapping for " + frame.getKey());
				// Once marked, the frame fails the last test on a later run, so its new entries
				// are no longer removed.
				frame.setSnappingCleared(true);
			}
		}
	}

	/**
	 * Each visible "Activity Monitor" whose only content is a PORTFOLIO ActivityMonitorContent is
	 * renamed "Quote Matrix Window" and keeps its slot. Windows are gathered first and renamed
	 * after the scan, because each rename removes and re-adds the window in the map.
	 */
	private void addQuoteMatrixWindows() {
		if (m_settingsMap != null) {
			List<WindowConfiguration> davPortfolio = new ArrayList<>();
			Iterator<WindowConfiguration> davIter = namedIterator("Activity Monitor");
			while (davIter.hasNext()) {
				WindowConfiguration windowsConfig = davIter.next();
				int windowConfigIndex = windowsConfig.getContentCount();
				// The content count is checked first, so getContentAt(0) is reached only for a
				// window with exactly one content.
				if (windowConfigIndex == 1 && windowsConfig.getContentAt(0) instanceof ActivityMonitorContent
						&& ((ActivityMonitorContent) windowsConfig.getContentAt(0)).getContentType() == ActivityMonitorContentType.PORTFOLIO) {
					davPortfolio.add(windowsConfig);
				}
			}
			Iterator<WindowConfiguration> windowsIter = davPortfolio.iterator();
			while (windowsIter.hasNext()) {
				WindowConfiguration windowsConfigs = windowsIter.next();
				setConfigurationName(windowsConfigs, "Quote Matrix Window");
			}
		}
	}

	/**
	 * Turns each visible "Activity Monitor" that has one non-portfolio ActivityMonitorContent and
	 * no blade tabs configuration into a three-tab ACTIVITY configuration of orders, trades and
	 * trades summary. The old content is kept only when it is ORDERS; otherwise a new orders
	 * content with the ALL filter is used. The tab of the old content type is selected. Example: a
	 * monitor showing TRADES gets tabs Orders(ALL), Trades and Trades summary, with index 1
	 * selected.
	 */
	private void convertActivityMonitorTabs() {
		if (m_settingsMap == null) {
			return;
		}

		final Iterator<WindowConfiguration> tabTableIter = namedIterator("Activity Monitor");
		while (tabTableIter.hasNext()) {
			final WindowConfiguration windowsSettings = tabTableIter.next();
			int monitorPages = windowsSettings.getContentCount();
			if (1 != monitorPages || !(windowsSettings.getContentAt(0) instanceof ActivityMonitorContent)) {
				continue;
			}
			final ActivityMonitorContent tabData = (ActivityMonitorContent) windowsSettings.getContentAt(0);
			if (tabData.getContentType() == ActivityMonitorContentType.PORTFOLIO) {
				continue;
			}
			BladeTabsConfiguration tabsConfig = BladeTabsHelper.getConfiguration(windowsSettings);
			// A window that already has a blade tabs configuration is left as it is.
			if (null != tabsConfig) {
				continue;
			}
			final BladeTabsConfiguration finalConfig = new BladeTabsConfiguration(BladeTabsType.ACTIVITY);

			ListOfContents listOfContents = new ListOfContents();
			if (tabData.getContentType() != ActivityMonitorContentType.ORDERS) {
				listOfContents.add(ActivityMonitorContent.createOrders(OrdersFilterType.ALL));
			}
			else {
				listOfContents.add(tabData);
			}
			listOfContents.add(ActivityMonitorContent.create(ActivityMonitorContentType.TRADES));
			listOfContents.add(ActivityMonitorContent.create(ActivityMonitorContentType.TRADES_SUMMARY));
			finalConfig.setContents(listOfContents);
			// ORDERS maps to 0 and TRADES to 1; any other type falls to 2, the trades summary tab.
			int selectedTab = tabData.getContentType() == ActivityMonitorContentType.ORDERS ? 0 :
				tabData.getContentType() == ActivityMonitorContentType.TRADES ? 1 : 2;
			finalConfig.setSelectedIndex(selectedTab);
			finalConfig.setFirstIndex(0);
			finalConfig.setTabCount(3);
			BladeTabsHelper.saveConfiguration(windowsSettings, finalConfig, BladeTabsConfigurationUtilities.SaveType.Default);

			final TabPaneConfiguration tabPaneConfig = new TabPaneConfiguration();
			tabPaneConfig.setSelectedIndex(selectedTab);
			// The tab pane under "Pages" gets the same selected index, so both configurations
			// point at the same tab.
			windowsSettings.putExtendedConfiguration("Pages", tabPaneConfig);
		}
	}
	
	/**
	 * Forces the window stored under "Container Desktop|-99" to report secondary name "-99"
	 * without re-filing it. Then each visible "Container Desktop" in slot "-99" is moved to the
	 * first free numbered slot when that slot is below 40; otherwise only a log line is written.
	 */
	private void fixContainerDesktopSlots()
	{
		ensureMap();
		WindowConfiguration mainDR = getConfiguration("Container Desktop|-99");
		if (mainDR != null && !"-99".equals(mainDR.getSecondaryName())) {
			mainDR.setSecondaryName("-99");
		}
		
		ArrayList<WindowConfiguration> lazy = new ArrayList<WindowConfiguration>();
		Iterator<WindowConfiguration> dr = namedIterator("Container Desktop");
		while (dr.hasNext()) {
			WindowConfiguration cfg = dr.next();
			// String.valueOf(-99) is "-99", so this compares the slot name as text.
			boolean iter = String.valueOf(-99).equals(cfg.getSecondaryName());
			if (iter) {
				lazy.add(cfg);
			}
		}
		dr = lazy.iterator();
		while (dr.hasNext()) {
			WindowConfiguration lazyDR = dr.next();
			// The returned configuration is never stored; only its slot number is used. Each moved
			// window becomes a visible busy slot, so the next call picks a higher one: with slots
			// 1 and 2 busy, the first window goes to 3 and the second to 4.
			WindowConfiguration newSlot = getFreeConfiguration(new String[] { "Container Desktop" }, "Container Desktop");
			// findFreeConfiguration sets a number from 1 to 500 as the secondary name, so the
			// parse succeeds here.
			if (newSlot != null && Integer.parseInt(newSlot.getSecondaryName()) < 40) {
				Log.info("Fix Lazy slot configuration for " + lazyDR.getKey() + ": new secondary name is " + newSlot.getSecondaryName());
				// Re-filing through changeConfigurationKey also moves the window's container entry
				// and its z-order key.
				changeConfigurationKey(lazyDR, lazyDR.getPrimaryName(), newSlot.getSecondaryName());
			}
			else {
				Log.info("Could not fix configuration " + lazyDR.getKey() + ", seems like tws had run out of available slots (" + 40 + ")");
			}
		}
	}

	public WindowsSettingsVersion getVersion() {
		// Created on first read, so getVersion never returns null.
		if (m_version == null) {
			m_version = new WindowsSettingsVersion();
		}
		return m_version;
	}

	public void mergeFrom( WindowsSettings other )
	{
		mergeSettings(other, false);
	}

	/**
	 * Windows from other replace any of this map's windows under the same key; the collision check
	 * only logs and does not stop the overwrite. When other has no map, nothing is merged, but
	 * this map is still created.
	 */
	public void mergeSettings( WindowsSettings other, boolean skipNameCollisionsCheck)
	{
		ensureMap();
		if (other.m_settingsMap == null)
			return;
		if (!skipNameCollisionsCheck)
			checkNameCollisions(other);
		m_settingsMap.putAll(other.m_settingsMap);
	}

	/**
	 * Reads other.m_settingsMap without a null check, so other must already have a map;
	 * mergeSettings checks this before calling.
	 */
	public void checkNameCollisions( WindowsSettings other )
	{
		ensureMap();
		for (String key : m_settingsMap.keySet()) {
			if (other.m_settingsMap.containsKey(key))
				Log.err( "name collide [" + key + ", map [" + m_settingsMap + "], other [" + other.m_settingsMap + "]");
		}
	}


	public String getZOrder() {
		return getWindowsZOrder();
	}

	/**
	 * The names of the open windows, comma-separated in their z-order; getLineupKey and
	 * getOpenWindows name the same list.
	 */
	public String getLineupKey() {
		return m_windowsZOrder;
	}

	public String getOpenWindows() {
		return m_windowsZOrder;
	}

	/**
	 * A new window of the names, stored in place of any window under the same key.
	 */
	public WindowConfiguration createConfiguration( String primaryWindowName, String secondaryWindowName )
	{
		WindowConfiguration window = new WindowConfiguration(primaryWindowName, secondaryWindowName);
		addConfiguration(window);
		return window;
	}

	public WindowConfiguration addWindow( WindowConfiguration wc )
	{
		return addConfiguration(wc);
	}

	/**
	 * Stores the window under its key, in place of any window stored there.
	 */
	public WindowConfiguration store( WindowConfiguration wc )
	{
		return addConfiguration(wc);
	}

	/**
	 * Stores the window under the given name and key.
	 */
	public WindowConfiguration storeAs( WindowConfiguration wc, String name, String key )
	{
		// addConfiguration files the window by its primary and secondary names, so the map key
		// follows those names as they stand after setKey and setName.
		wc.setKey(key);
		wc.setName(name);
		return addConfiguration(wc);
	}

	/**
	 * Takes the window out of the z order; removeConfiguration takes it out of the settings.
	 */
	public void removeWindow( WindowConfiguration wc )
	{
		removeFromZOrder(wc);
	}

	/**
	 * Get (with side effects) an existing Window in the settings with the given name
	 * @param winName name of the window
	 * @return existing or new window settings
	 */
	public WindowConfiguration getOrCreateWindow( String winName )
	{
		return getOrCreateWindowConfiguration(winName, null);
	}

	/**
	 * Returns the stored window of the two names, or makes a new one, stores it and returns it; a
	 * null secondary name gives the window with no secondary name.
	 */
	public WindowConfiguration getOrCreateWindowConfiguration( String primaryWindowName, String secondaryWindowName )
	{
		ensureMap();
		WindowConfiguration window = null;
		// The instanceof test also rejects a null result, which sends a missing window to the
		// create branch.
		Object obj = m_settingsMap.getWindow(primaryWindowName, secondaryWindowName);
		if ( obj instanceof WindowConfiguration )
			window = (WindowConfiguration) obj;
		else {
			window = new WindowConfiguration(primaryWindowName, secondaryWindowName);
			addConfiguration(window);
		}
		return window;
	}

	/** The window of the name that has no secondary name, or null. */
	public WindowConfiguration getWindow( String winName )
	{
		return getWindowIfPresent(winName, null);
	}

	public WindowConfiguration getWindowIfPresent( String primaryWindowName, String secondaryWindowName )
	{
		ensureMap();
		Object obj = m_settingsMap.getWindow(primaryWindowName, secondaryWindowName);
		if ( obj instanceof WindowConfiguration )
			return (WindowConfiguration) obj;
		return null;
	}

	/**
	 * Get the first visible window with the given primary name
	 * @param key primary name of the window
	 * @return found window settings or null
	 */
	public WindowConfiguration getFirstNamed( String key )
	{
		// The body returns on the first pass, so the loop only fetches the first visible match in
		// map order, if there is one.
		for ( Iterator <WindowConfiguration> iter = namedIterator(key); iter.hasNext(); ) {
			WindowConfiguration winSettings = iter.next();
			return winSettings;
		}
		return null;
	}

	public boolean hasWindow(String winName)
	{
		return hasWindowSlot(winName, null);
	}

	public boolean hasWindowSlot(String primary, String secondary)
	{
		ensureMap();
		return m_settingsMap.containsWindow(primary, secondary);
	}

	/**
	 * A null window or one whose primary name Log.isNotEmpty rejects is only logged, and null is
	 * returned; otherwise the result of putWindow is returned.
	 */
	public WindowConfiguration addConfiguration(WindowConfiguration wc)
	{
		ensureMap();
		WindowConfiguration val = null;
		if (null == wc || !Log.isNotEmpty(wc.getPrimaryName())) {
			Log.info("incorrect windowConfiguration [" + wc + "]");
		}
		else {
			val = m_settingsMap.putWindow(wc.getPrimaryName(), wc.getSecondaryName(), wc);
		}
		return val;
	}

	/**
	 * When the window's slot is taken, slots "0" to "499" are tried in turn and the first free one
	 * is set. If all are taken, the failure is logged and the window is still added, replacing the
	 * window in its old slot. Example: primary X in slot "2" with "0" free becomes X in slot "0".
	 * Numbering starts at 0 here but at 1 in findFreeConfiguration.
	 */
	public WindowConfiguration addConfigurationUnique(WindowConfiguration wc)
	{
		ensureMap();
		if (hasWindowSlot(wc.getPrimaryName(), wc.getSecondaryName())) {
			for (int secondaryName = 0; secondaryName < 500; ++secondaryName) {
				if (!hasWindowSlot(wc.getPrimaryName(), String.valueOf(secondaryName))) {
					wc.setSecondaryName(String.valueOf(secondaryName));
					break;
				}
			}
			if (hasWindowSlot(wc.getPrimaryName(), wc.getSecondaryName())) {
				Log.logFormat("Failed to set unique secondary name for %s window", new Object[]{wc.getPrimaryName()});
			}
		}
		return addConfiguration(wc);
	}

	public WindowConfiguration removeConfiguration(WindowConfiguration wc)
	{
		ensureMap();
		if (null != wc && Log.isNotEmpty(wc.getPrimaryName())) {
			// Removal uses the key that WindowConfigurationMap.createKey builds from the two
			// names, not the window's own key field.
			String key = WindowConfigurationMap.createKey(wc.getPrimaryName(), wc.getSecondaryName());
			return removeConfigurationByKey(key);
		}
		Log.info("failed to remove incorrect windowConfiguration [" + wc + "]");
		return null;
	}

	public WindowConfiguration getConfiguration( String key )
	{
		// Reads the map without ensureMap, so the map must already exist.
		return m_settingsMap.get(key);
	}

	/** The window of the two names, made and stored when there is none (getOrCreateWindowConfiguration). */
	public WindowConfiguration getConfiguration( String primaryWindowName, String secondaryWindowName )
	{
		return getOrCreateWindowConfiguration( primaryWindowName, secondaryWindowName );
	}

	public WindowConfiguration removeConfigurationByKey( String key )
	{
		return m_settingsMap.remove(key);
	}

	static String normalizeName( String name )
	{
		// Null or empty yields ""; otherwise the name is lower-cased in the default locale and
		// spaces become underscores, so "Quote Matrix Window" becomes "quote_matrix_window".
		return ((null != name && name.length() > 0) ? name.toLowerCase().replace( ' ', '_' ) : "");
	}

	private void ensureMap()
	{
		if ( null == m_settingsMap )
			m_settingsMap = new WindowConfigurationMap();
	}

	public Iterator<WindowConfiguration> visibleIterator()
	{
		return new VisibleIter();
	}

	public Iterable<WindowConfiguration> visibleWindows()
	{
		return new VisibleIter();
	}

	public Iterator<WindowConfiguration> namedIterator(String name)
	{
		return new VisibleNamedIter(name);
	}

	/**
	 * Iterates a copy of the map's values taken at construction and skips windows that are not
	 * visible. It looks one element ahead: the next visible window is found when the current one
	 * is handed out. It also serves as an Iterable returning itself, so each instance supports one
	 * for-each pass.
	 */
	private class VisibleIter implements Iterator<WindowConfiguration>, Iterable<WindowConfiguration> {
		private final Iterator<WindowConfiguration> m_i;
		private WindowConfiguration m_next = null;

		private VisibleIter()
		{
			ensureMap();
			m_i = new ArrayList<WindowConfiguration>( m_settingsMap.values() ).iterator();
			m_next = findNext();
		}

		@Override
		public Iterator<WindowConfiguration> iterator()
		{
			return this;
		}

		private WindowConfiguration findNext()
		{
			WindowConfiguration val = null;
			while (m_i.hasNext()) {
				WindowConfiguration settings = m_i.next();
				if (settings.isVisible()) {
					val = settings;
					break;
				}
			}
			return val;
		}

		@Override
		public boolean hasNext()
		{
			return (m_next != null);
		}

		@Override
		public WindowConfiguration next()
		{
			// Past the end this returns null instead of throwing; the finally block advances the
			// look-ahead after m_next is read.
			WindowConfiguration val = null;
			try {
				val = m_next;
			}
			finally {
				m_next = findNext();
			}
			return val;
		}

		@Override
		public void remove()
		{
			// Removal is refused with a logged error, and nothing is removed.
			Log.err( "Collection is read-only" );
		}
	}

	/**
	 * Filters VisibleIter to windows whose primary name equals the given one exactly, with the
	 * same one-step look-ahead; a null or empty name throws IllegalArgumentException.
	 */
	private class VisibleNamedIter implements Iterator<WindowConfiguration> {
		private final Iterator<WindowConfiguration> m_i;
		private final String m_namePrimary;
		private WindowConfiguration m_next;

		private VisibleNamedIter(String primaryWindowName)
		{
			m_next = null;
			if (primaryWindowName == null || primaryWindowName.length() == 0) {
				throw new IllegalArgumentException("primary window name could not be null or empty");
			}
			m_namePrimary = primaryWindowName;
			ensureMap();
			m_i = new VisibleIter();
			m_next = findNextNamed();
		}

		private WindowConfiguration findNextNamed()
		{
			WindowConfiguration val = null;
			while (m_i.hasNext()) {
				WindowConfiguration settings = m_i.next();
				if (m_namePrimary.equals(settings.getPrimaryName())) {
					val = settings;
					break;
				}
			}
			return val;
		}

		@Override
		public boolean hasNext()
		{
			return m_next != null;
		}

		@Override
		public WindowConfiguration next()
		{
			WindowConfiguration val = null;
			try {
				val = m_next;
			}
			finally {
				m_next = findNextNamed();
			}
			return val;
		}

		@Override
		public void remove()
		{
			// Delegates to VisibleIter.remove, which only logs an error.
			m_i.remove();
		}
	}


	public Collection<WindowConfiguration> getAllConfigurations()
	{
		ensureMap();
		// A new list of the values, so callers can change the map while looping over it.
		return new ArrayList<>(m_settingsMap.values());
	}
	
	/**
	 * @param primaryName primary name of the windows to look up
	 * @return found set of frames
	 */
	public Collection<WindowConfiguration> getConfigurationsNamed( String primaryName )
	{
		// Unlike namedIterator, this includes windows that are not visible.
		Collection<WindowConfiguration> allFrames = getAllConfigurations();
		ArrayList<WindowConfiguration> result = new ArrayList<WindowConfiguration>();
		for (WindowConfiguration configuration : allFrames) {
			boolean ok = primaryName.equals(configuration.getPrimaryName());
			if (ok) {
				result.add(configuration);
			}
		}
		return result;
	}

	/**
	 * Copies through an XML round trip into a new instance, then runs cleanUpSettings on the copy,
	 * which adds an Execution Window to it when missing and registers that window's content. On an
	 * exception the result is an empty instance that shares this object's version reference.
	 */
	public WindowsSettings deepCopy()
	{
		try {
			Object temp = xmlCopy(this, new WindowsSettings());
			if (temp instanceof WindowsSettings) {
				WindowsSettings val = (WindowsSettings) temp;
				val.cleanUpSettings();
				return val;
			}
		}
		catch( Exception e ) {
			Log.warn( "Error performing a deepcopy of WindowsSettings", e );
		}
		WindowsSettings val = new WindowsSettings();
		val.setVersion(m_version); // correctly versioned & empty object
		return val;
	}

	public static <T> T xmlCopy(T source, T dest)
	{
		// Parse failures are logged with the whole generated XML, and dest is still returned with
		// whatever the parser filled in.
		String xml = XmlGenerator.generate(source, "UTF-8");
		try {
			XmlParser.parse(dest, xml, false, "UTF-8");
		}
		catch( XmlParseException e ) {
			Log.error("Unexpected deep copy failure with string: \n" + xml, e);
		}
		catch( UnsupportedEncodingException e ) {
			Log.error("Unexpected deep copy failure with string: \n" + xml, e);
		}
		return dest;
	}

	/**
	 * Serialize/deserialize given object to copy it.
	 * @param obj is object to be copied
	 * @return copy of object
	 */
	public static Object serializeCopy(Object obj)
	{
		// A Java serialization round trip: the object graph must be Serializable, transient fields
		// are not carried over, and on any failure the exception is logged and null is returned.
		Object val = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(obj);
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
			val = ois.readObject();
		}
		catch (Exception ex)
		{
			Log.logException(ex);
		}
		return val;
	}

	@Override
	public String toString()
	{
		return "WindowsSettings: m_version [" + m_version + "] m_settingsMap [" + m_settingsMap + "]";
	}

	public boolean hasConfigurations() {
		// False both when the map was never created and when it is empty.
		return m_settingsMap != null && m_settingsMap.size() > 0;
	}

	/**
	 * Find first free slot for window configurations with given names
	 * @param names of the windows to lookup
	 * @param winName name of newly created window configuration
	 * @return new window configuration with free slot
	 */
	public WindowConfiguration getFreeConfiguration(String[] names, String winName)
	{
		return findFreeConfiguration(names, winName, null);
	}

	/**
	 * Windows of this settings and of defaults whose primary name is in names are split into
	 * visible ones, whose secondary names mark busy slots, and hidden ones, which can be reused.
	 * The lowest slot from 1 to 500 that is not busy is chosen, or 500 when all are busy. A hidden
	 * window in that slot is removed from this settings by its key. Example: visible slots 1 and 3
	 * and hidden slot 2 give slot 2 and drop the hidden window. The returned window is new and not
	 * stored.
	 */
	public WindowConfiguration findFreeConfiguration(String[] names, String winName, WindowsSettings defaults)
	{
		Set<String> winNames = new HashSet<String>(Arrays.asList(names));
		ArrayList<WindowConfiguration> reusableWindows = new ArrayList<WindowConfiguration>();
		ArrayList<String> busyFrames = new ArrayList<String>();
		Collection<WindowConfiguration> configurations = new ArrayList<WindowConfiguration>(getAllConfigurations());
		if (defaults != null) {
			configurations.addAll(defaults.getAllConfigurations());
		}
		for (WindowConfiguration config : configurations) {
			boolean eligible = winNames.contains(config.getPrimaryName());
			if (eligible) {
				if (config.isVisible()) {
					busyFrames.add(config.getSecondaryName());
				}
				else {
					reusableWindows.add(config);
				}
			}
		}
		int frameNumber = 500;
		for (int windowIterator = 1; windowIterator <= 500; windowIterator++) {
			if (!busyFrames.contains(String.valueOf(windowIterator))) {
				frameNumber = windowIterator;
				break;
			}
		}
		WindowConfiguration contentWindow = null;
		for (WindowConfiguration wc : reusableWindows) {
			if (wc.getSecondaryName().equals(String.valueOf(frameNumber))) {
				contentWindow = wc;
				break;
			}
		}
		if (contentWindow != null) {
			removeConfiguration(contentWindow);
		}
		contentWindow = new WindowConfiguration(winName, String.valueOf(frameNumber));
		return contentWindow;
	}

	public void setConfigurationName( WindowConfiguration settings, String windowName )
	{
		// Keeps the current slot and changes only the primary name.
		changeConfigurationKey(settings, windowName, settings.getSecondaryName());
	}

	/**
	 * Set new name and slot for given configuration.
	 * @param settings is configuration to change name on
	 * @param primaryName to set for configuration
	 * @param secondaryName to set for configuration
	 */
	public void changeConfigurationKey( WindowConfiguration settings, String primaryName, String secondaryName )
	{
		// The old window key and frame key are read before the names change, since both are
		// derived from the names.
		String oldKey = settings.getKey();
		String oldSettingsKey = DesktopHelper.getFrameKey(settings);
		// The window is removed under its old names before they change, so the map does not keep
		// it under a stale key.
		removeConfiguration(settings);
		settings.setPrimaryName(primaryName);
		settings.setSecondaryName(secondaryName);
		addConfiguration(settings);
		String newKey = settings.getKey();
		Log.info("Changing configuration key for " + oldKey + " to " + newKey);
		
		Collection<WindowConfiguration> parents = DesktopHelper.getContainers(this);
		for (WindowConfiguration container : parents) {
			// Only the first container holding an entry under the old frame key has it moved; the
			// loop stops there. The entry is cast to InternalFrameConfiguration.
			InternalFrameConfiguration subConfig = (InternalFrameConfiguration) container.getExtendedConfiguration(oldSettingsKey);
			if (subConfig != null) {
				container.removeExtendedConfiguration(oldSettingsKey);
				String newSettingsKey = DesktopHelper.getFrameKey(settings);
				container.putExtendedConfiguration(newSettingsKey, subConfig);
				Log.info("Changing internal frame configuration for " + oldSettingsKey + " to " + newSettingsKey + " in " + container.getKey());
				break;
			}
		}
		updateZOrder(oldKey, newKey);
	}
	
	/**
	 * Replaces oldKey in the z-order by newKey at the same position, or drops it when newKey is
	 * empty. Example: keys A, B, C with B renamed to D become A, D, C, and removing B gives A, C.
	 * The indexOf test is only a substring pre-check: oldKey A in "AB,C" passes it, but the exact
	 * list lookup then fails and nothing changes.
	 */
	private void updateZOrder(String oldKey, String newKey) {
		if (!Log.isNotEmpty(m_windowsZOrder)) {
			return;
		}
		if (!Log.isNotEmpty(oldKey)) { // cannot switch full z order with empty string
			return;
		}
		if (m_windowsZOrder.indexOf(oldKey) != -1) {
			List<String> keys = new ArrayList<String>(Log.asList(Log.split(m_windowsZOrder, ",")));
			int oldKeyIndex = keys.indexOf(oldKey);
			if (oldKeyIndex < 0) {
				return;
			}
			keys.remove(oldKeyIndex);
			if (Log.isNotEmpty(newKey)) {
				keys.add(oldKeyIndex, newKey); // add new key instead of removal, keep in same position
			}
			String oldZOrder = m_windowsZOrder;
			m_windowsZOrder = Log.join(keys);
			Log.info("Z order changed from " + oldZOrder + " to " + m_windowsZOrder);
		}
	}
	
	/**
	 * @param settings to remove from z order
	 */
	public void removeFromZOrder(WindowConfiguration settings) {
		if (null == settings) {
			return;
		}
		// Passing a null new key makes updateZOrder drop the window's key instead of replacing it.
		updateZOrder(settings.getKey(), null);
	}

	public void forEachConfiguration(Consumer<WindowConfiguration> consumer) {
		// Runs on a snapshot, so the consumer may add or remove windows.
		getAllConfigurations().forEach(consumer);
	}

	/**
	 * Returns the first window, in map order, for which findContent finds content of the class, or
	 * null when no window has one.
	 */
	public WindowConfiguration findConfigurationWithContent(Class<? extends AbstractContent> clazz) {
		for(WindowConfiguration config : getAllConfigurations())
		{
			boolean valid = config.findContent(clazz) != null;
			if (valid) {
				return config;
			}
		}
		return null;
	}
}
