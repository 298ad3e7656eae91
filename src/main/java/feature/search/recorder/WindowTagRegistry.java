/*
 * Maps window classes to tag strings and translated tags to LocatorBase instances, filled once
 * when the eager singleton is built. Registration stores the class-to-tag entry first, then
 * translates the tag and stores a locator made by LocatorFactory from the SearchWindowType and its
 * key. The static methods only read these maps: tagFor by exact class, windowFor by tag after
 * translation, windowsMatching by substring over translated tags. Nothing is added after
 * construction, so lookups always see the same set.
 */
package feature.search.recorder;

import feature.fx.gui.ContentRow;
import feature.oats.dialog.DeskReportWindow;
import feature.oats.dialog.ExecutionReportWindow;
import feature.oats.dialog.SimulationMgr;
import feature.optionhedger.write.MessageSection;
import feature.rss.tabable.NewsTabableBase;
import feature.search.Locator;
import feature.search.local.locator.LocatorBase;
import feature.search.local.locator.SearchWindowType;
import feature.spread.gui.Trade;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import jclient.MainWindow;

import jutils.Log;

import scanner.ScannerWindow;

import trader.option.gui.CommandWarning;

/**
 * Registry of known window tags and their mapping to Locator instances
 */
public final class WindowTagRegistry {
    
    // Window tag constants
    public static final String SCANNER = "Scanner";
    public static final String BASKET = "Basket";
    public static final String SPREAD_TRADER = "SpreadTrader";
    public static final String HELP_FRAME = "Help Frame";
    public static final String PENNY = "Penny";
    public static final String OPTION_TRADER = "OptionTrader";
    public static final String ROLLOVER_OPTIONS = "RolloverOptions";
    public static final String WRITE_OPTIONS = "WriteOptions";
    public static final String NEWS = "News";
    public static final String MARKET_SIGNALS = "Market Signals";
    public static final String SOCIAL_SENTIMENT = "Social Sentiment";
    public static final String FX = "FX";
    public static final String MAIN_TRADING_WINDOW = "MainTradingWindow";
    public static final String ACCOUNT = "Account";
    public static final String TRADES = "Trades";
    public static final String CHART_TIME_SALES_WINDOW = "Chart Time Sales Window";
    
    // Mapping of class to tag
    private final HashMap<Class<?>, String> m_classToTag = new HashMap<Class<?>, String>();
    
    // Mapping of translated tag to window
    private final HashMap<String, LocatorBase> m_tagToWindow = new HashMap<String, LocatorBase>();
    
    // Singleton instance
    private static final WindowTagRegistry INSTANCE = new WindowTagRegistry();
    
    /**
     * Get the tag for a given class
     */
    public static String tagFor(Class<?> clazz) {
        return INSTANCE.findTag(clazz);
    }
    
    /**
     * Get the window for a given tag
     */
    public static Locator windowFor(String tag) {
        return INSTANCE.findWindow(tag);
    }
    
    /**
     * The windows whose translated tag contains the text, ignoring case, sorted by tag. An empty
     * text matches every window.
     */
    public static Map<String, LocatorBase> windowsMatching(String text) {
        return INSTANCE.findWindows(text);
    }
    
    /**
     * Order matters. NewsTabableBase is registered three times, so tagFor returns the last tag,
     * SOCIAL_SENTIMENT. NEWS and MARKET_SIGNALS stay reachable through windowFor. A tag whose
     * translation repeats an earlier key replaces that entry. Several tags share one
     * SearchWindowType, such as five REPORTS tags, and each gets its own locator from
     * LocatorFactory.
     */
    private WindowTagRegistry() {
        // Register class->tag mappings
        register(ScannerWindow.class, SCANNER, SearchWindowType.SCANNER);
        register(MainWindow.class, MAIN_TRADING_WINDOW, SearchWindowType.MAIN_WINDOW);
        registerTag(ACCOUNT, SearchWindowType.ACCOUNT);
        registerTag(TRADES, SearchWindowType.TRADES);
        register(ContentRow.class, FX, SearchWindowType.FX);
        register(NewsTabableBase.class, NEWS, SearchWindowType.NEWS);
        register(NewsTabableBase.class, MARKET_SIGNALS, SearchWindowType.MARKET_SIGNALS);
        register(NewsTabableBase.class, SOCIAL_SENTIMENT, SearchWindowType.SOCIAL_SENTIMENT);
        register(CommandWarning.class, OPTION_TRADER, SearchWindowType.OPTION_TRADER);
        register(feature.optionhedger.rollover.CommandWarning.class, ROLLOVER_OPTIONS, SearchWindowType.ROLLOVER_OPTIONS);
        register(MessageSection.class, WRITE_OPTIONS, SearchWindowType.WRITE_OPTIONS);
        register(Trade.class, SPREAD_TRADER, SearchWindowType.SPREAD_TRADER);
        registerTag("Alert Frame", SearchWindowType.ALERTS);
        registerTag("Exercise Window", SearchWindowType.EXERCISE);
        registerTag("ClickTrader", SearchWindowType.CLICK_TRADER);
        registerTag("Order Dialog", SearchWindowType.OPTION_TRADER);
        registerTag("Combo_Definition", SearchWindowType.COMBO);
        registerTag("Rebalance Window", SearchWindowType.REBALANCE);
        registerTag(CHART_TIME_SALES_WINDOW, SearchWindowType.TIME_SALES);
        registerTag("Merger Arbitrage", SearchWindowType.MERGER_ARBITRAGE);
        registerTag("Simple Content Window", SearchWindowType.CHART);
        registerTag("New_Chart_Window", SearchWindowType.CHART);
        registerTag("Account Window", SearchWindowType.ACCOUNT);
        registerTag("Configuration", SearchWindowType.MAIN_WINDOW);
        registerTag("Execution Window", SearchWindowType.TRADES);
        registerTag(DeskReportWindow.TAG, SearchWindowType.REPORTS);
        registerTag(ExecutionReportWindow.TAG, SearchWindowType.REPORTS);
        registerTag("Modify Cancel Replace Report Dialog", SearchWindowType.REPORTS);
        registerTag("Modify Oats Report Dialog", SearchWindowType.REPORTS);
        registerTag(SimulationMgr.TAG, SearchWindowType.REPORTS);
        registerTag("Deep Book Window", SearchWindowType.DEEP_BOOK);
        registerTag("Integrated Ticket", SearchWindowType.INTEGRATED_TICKET);
    }
    
    /**
     * The class entry is stored even when registerTag rejects the translated tag, so tagFor can
     * return a tag that windowFor cannot resolve.
     */
    private void register(Class<?> clazz, String tag, SearchWindowType window) {
        m_classToTag.put(clazz, tag);
        registerTag(tag, window);
    }
    
    private void registerTag(String tag, SearchWindowType window) {
        final String translatedTag = ComponentLocator.translateOrKeep(tag);
        // An empty translation stores nothing and only logs the warning, so windowFor for that tag
        // returns null.
        if (Log.isNotEmpty(translatedTag)) {
            // The locator is built from the window type's own key, not from the tag, and a new one
            // is made on each call.
            m_tagToWindow.put(translatedTag, feature.search.local.LocatorFactory.create(window, window.getKey()));
        }
        else {
            Log.warning("Unresolved window tag:" + translatedTag);
        }
    }
    
    private String findTag(Class<?> clazz) {
        // Returns null for a class that was never registered.
        return m_classToTag.get(clazz);
    }
    
    private Map<String, LocatorBase> findWindows(String text) {
        // text must not be null. Surrounding spaces and case are dropped, so " ACC " becomes
        // "acc", and with keys Account and Account Window both match.
        String wanted = text.trim().toLowerCase(Locale.ROOT);
        // CASE_INSENSITIVE_ORDER sorts the result and would merge two tags differing only in case
        // into one entry, keeping the first key put and the last value.
        Map<String, LocatorBase> result = new TreeMap<String, LocatorBase>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, LocatorBase> entry : m_tagToWindow.entrySet()) {
            if (entry.getKey().toLowerCase(Locale.ROOT).contains(wanted)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
    
    private Locator findWindow(String tag) {
        
        // Handle main window special case
        if (tag.contains("Container Desktop") ) {
            tag = MAIN_TRADING_WINDOW;
        }
        
        final String translatedTag = ComponentLocator.translateOrKeep(tag);
        // Returns null for an unregistered tag or for one whose translation was empty at
        // registration; a null tag throws at contains above.
        return m_tagToWindow.get(translatedTag);
    }
}
