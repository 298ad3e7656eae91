package feature.tabs;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.configure.plugins.custom.section.LayoutNames;

import belvalio.AbstractContent;
import belvalio.IniFile;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutConstants;

import jutils.Log;

import mivalia.parser.XmlElement;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The predefined tabs of the main window: each Desktop element of the predefined tabs' XML (the
 * resource predefined_tabs.xml, or the file that the QA setting predefined_tabs_path names) is one
 * tab, named by its "name". Its Window elements restore through WindowParser into the windows of
 * the workspace, marked with the tab's name, and their contents add their tabs to the main window.
 */
public class PredefinedDesktopTabsLoader extends TabSupport {

	static final String RESOURCE = "predefined_tabs.xml";

	private static PredefinedDesktopTabsLoader s_instance;

	private final XmlElement root;

	public static synchronized PredefinedDesktopTabsLoader getInstance() {
		if (s_instance == null) {
			s_instance = new PredefinedDesktopTabsLoader(read());
		}
		return s_instance;
	}

	public PredefinedDesktopTabsLoader(XmlElement root) {
		this.root = root;
		registerFactory("ActivityMonitorOrders", new ActivityMonitorRestorer(ActivityMonitorContentType.ORDERS));
		registerFactory("ActivityMonitorPortfolio", new ActivityMonitorRestorer(ActivityMonitorContentType.PORTFOLIO));
		registerFactory("ActivityMonitorTrades", new ActivityMonitorRestorer(ActivityMonitorContentType.TRADES));
		registerFactory("ActivityMonitorTradesSummary", new ActivityMonitorRestorer(ActivityMonitorContentType.TRADES_SUMMARY));
		registerFactory("AnalystActions", new AnalystActionRestorer(this));
		registerFactory("AnalystActionsDivider", new AnalystActionDividerRestorer(this));
		registerFactory("TimeSales", new TimeSalesRestorer(this));
		registerFactory("News", new NewsContentBuilder(this));
		registerFactory("Watchlist", new QuoteMatrixContentBuilder(this));
		registerFactory("OrderEntry", new OrderDialogContentBuilder(this));
		registerFactory("SpreadTrader", new SpreadTabContentFactory());
		registerFactory("OptionChain", new OptionChainTab(this));
		registerFactory("Chart", new ChartTab(this));
	}

	private static XmlElement read() {
		String path = IniFile.getQaOverride(IniFile.PREDEFINED_TABS_FILE_PATH);
		try (InputStream in = Log.isNotEmpty(path) ? new FileInputStream(path)
				: PredefinedDesktopTabsLoader.class.getResourceAsStream(RESOURCE)) {
			return in == null ? null : XmlElement.parse(in);
		} catch (Exception e) {
			getLogger().error("Ptabs: cannot read the predefined tabs " + (path == null ? RESOURCE : path), e);
			return null;
		}
	}

	/** @return The names of the predefined tabs, in the order of the XML. */
	public List<String> getTabNames() {
		List<String> names = new ArrayList<String>();
		for (XmlElement desktop : desktops()) {
			names.add(desktop.getAttribute("name"));
		}
		return names;
	}

	private List<XmlElement> desktops() {
		return root == null ? new ArrayList<XmlElement>() : root.findChildren("Desktop");
	}

	private XmlElement findDesktop(String name) {
		for (XmlElement desktop : desktops()) {
			if (Log.isEqual(name, desktop.getAttribute("name"))) {
				return desktop;
			}
		}
		return null;
	}

	/**
	 * @return The windows of the predefined tab, marked with its name; none for an unknown name.
	 *         A window that restores nothing is left out.
	 */
	public List<WindowConfiguration> restore(String name) {
		List<WindowConfiguration> windows = new ArrayList<WindowConfiguration>();
		XmlElement desktop = findDesktop(name);
		if (desktop == null) {
			getLogger().error("Ptabs: no predefined tab " + name);
			return windows;
		}
		ContentRequest request = new ContentRequest(injectActivityMonitorConfig(desktop));
		for (XmlElement window : desktop.findChildren("Window")) {
			ContentHolder<WindowConfiguration> holder = new WindowParser(this, name, window, request).restore();
			if (!ContentHolder.isEmpty(holder)) {
				holder.get().setTabName(name);
				windows.add(holder.get());
			}
		}
		return windows;
	}

	/**
	 * A desktop with dedicated activity monitor layouts gets the layouts that the library lacks:
	 * one for each kind of tab, named after the desktop, made from the activity monitor's factory
	 * layout. Without a dedicated layout, or with every layout there, nothing is injected.
	 */
	PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus injectActivityMonitorConfig(XmlElement desktop) {
		if (!"true".equalsIgnoreCase(desktop.getAttribute("dedicatedActivityMonitorLayout"))) {
			return PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.NOT_INJECTED;
		}
		PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus status = PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.NOT_INJECTED;
		try {
			ArLayout layouts = client().getLayouts();
			LayoutConstants[] factories = { LayoutConstants.FIRST_ACTIVITY_LAYOUT, LayoutConstants.THIRD_ACTIVITY_LAYOUT,
					LayoutConstants.SECOND_ACTIVITY_LAYOUT };
			ActivityMonitorContentType[] types = { ActivityMonitorContentType.ORDERS, ActivityMonitorContentType.PORTFOLIO,
					ActivityMonitorContentType.TRADES };
			for (int i = 0; i < types.length; i++) {
				String layoutName = LayoutNames.layoutNameFor(desktop.getAttribute("name"), types[i].getSourceLayoutTag());
				if (layouts.findLayout(layoutName) == null) {
					Layout layout = factories[i].getLayoutFactory().createLayout();
					layout.setName(layoutName);
					layout.setShared(true);
					layouts.add(layout);
					status = PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.NEW_CONFIG_INJECTED;
				}
			}
		} catch (Exception e) {
			getLogger().error("Ptabs: activity monitor layouts of " + desktop.getAttribute("name") + " not injected", e);
			return PredefinedDesktopTabsLoader$ActivityMonitorConfigInjectionStatus.ERROR_DURING_INJECTION;
		}
		return status;
	}

	/**
	 * Opens the predefined tab in the book: its first tab is selected when it is there already;
	 * else its windows join the settings and their contents add their tabs.
	 *
	 * @return false for a name that names no predefined tab
	 */
	public boolean open(String name, TabEvent book, WindowsSettings settings) {
		if (findDesktop(name) == null) {
			return false;
		}
		Tabable shown = findTab(name, book, settings);
		if (shown == null) {
			for (WindowConfiguration window : restore(name)) {
				settings.addConfigurationUnique(window);
				for (AbstractContent content : window.getContents()) {
					show(content, book, 0);
				}
			}
			shown = findTab(name, book, settings);
		}
		if (shown != null) {
			book.selectTab(shown);
		}
		book.toFront();
		return true;
	}

	/**
	 * Each window of the settings that belongs to a predefined tab and shows in no tab of the book
	 * adds its tabs, in the order that their contents' tab indexes keep.
	 */
	public static void restoreTabs(TabEvent book, WindowsSettings settings, int flags) {
		List<AbstractContent> contents = new ArrayList<AbstractContent>();
		for (WindowConfiguration window : settings.getAllConfigurations()) {
			if (window.isVisible() && Log.isNotEmpty(window.getDesktopTabName())
					&& findTab(window.getDesktopTabName(), book, settings) == null) {
				contents.addAll(window.getContents());
			}
		}
		contents.sort(Comparator.comparingInt(AbstractContent::getTabIndex));
		for (AbstractContent content : contents) {
			show(content, book, flags);
		}
	}

	/** The content adds its tab at the end of the book, and keeps that place as its tab index. */
	private static void show(AbstractContent content, TabEvent book, int flags) {
		content.setTabIndex(book.getTabCount());
		content.restoreTabState(flags, book);
	}

	/** The first tab of the book whose content a window of the predefined tab holds; null for none. */
	static Tabable findTab(String name, TabEvent book, WindowsSettings settings) {
		for (int i = 0; i < book.getTabCount(); i++) {
			for (WindowConfiguration window : settings.getAllConfigurations()) {
				if (Log.isEqual(name, window.getDesktopTabName()) && window.getContents().contains(book.getTab(i).getContent())) {
					return book.getTab(i);
				}
			}
		}
		return null;
	}
}
