/*
 * Holds the user's news preferences as bean properties and tracks which news sources the user has
 * checked. Check states live in one string map: the key joins a source code with a capability
 * code, and the value is "1" or "0". setSourceChecked and clearSourceChecked change that map and
 * then ask the workspace windows to update their newswire subscriptions. initDefaults fills unset
 * fields and creates the listener support, so it must run before addListener, removeListener or
 * setAreSentimConfidColumnsHidden. It can also queue one-shot action listeners on the client app:
 * one submits a NewsSettingsRefresh, the other marks subscribed sources as checked.
 */
package belvalio;

import feature.calendars.content.CalendarRegion;
import feature.rss.RssContext;
import feature.rss.newswire.NewsSourceSupplier;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import java.util.Iterator;

import jclient.ClientApp;

import jfix.ActionHandler;

import belvalio.event.ListenerSupport;

import jutils.ActionHandlerListener;
import jutils.ArString;
import jutils.Log;
import jutils.MapOfStrings;

import mivalia.DontObfuscate;

import trader.constrained.ConstrainedFrameOption;
import trader.workspace.WorkspaceWindows;

public class NewsSettings implements DontObfuscate   {

    private RefreshInterval m_rssRefreshInterval;
    private ArLinkPattern m_arLinkPattern;
    private RSSFreshnessColors m_rssColors;
    private boolean m_reutersEnabled;
    private boolean m_useAutoLogoffAsMidnight;
    private NewsAlternationDelay m_newsAlternationDelay;
    private boolean m_showNews = true;

    private boolean m_displayNewsIndicator = true;
    private boolean m_displayPortfolioNews = true;
    private boolean m_displayMajorNews = true;
    private boolean m_highlightRecentNews = true;
    /**
     * Boxed so that null means never set; isRssEnabled treats that case as false when dusk()
     * yields null.
     */
    private Boolean m_rssEnabled;

    private boolean m_enableForeignNews = true;
    private int m_highlightRecentNewsSeconds = 5;
    /**
     * Stores the numeric id of a ConstrainedFrameOption, not the option itself; it starts as the
     * id of NEW_NEWS_DETAILS.
     */
    private int m_newsDetailsOpenOption = ConstrainedFrameOption.NEW_NEWS_DETAILS.id();
    private boolean m_hasPaidNewsSupport;
    private boolean m_highlightHotNews = true;
    private boolean m_hideUndisplayableNews = false;

    private boolean m_enableDJNewsAlerts = false;

    private CalendarRegion m_calendarRegion;

    private ArString m_readTopNews = new ArString();
    /**
     * Maps sourceKey(source, capability) to SOURCE_CHECKED_VALUE or SOURCE_UNCHECKED_VALUE.
     * isSourceUnfiltered reads an empty map as no filter at all.
     */
    private MapOfStrings m_checkedNewsSources = new MapOfStrings();
    private boolean m_allEventsFilter;

    private boolean m_isSentimConfidColumnsIntroNotShown;
    private boolean m_areSentimConfidColumnsHidden;
    private boolean m_fixedColumnWidths;
    private boolean m_autoResizeNewsColumns;
    private boolean m_promptForSubscription = true;

    public RefreshInterval getRssRefreshInterval() {
        return m_rssRefreshInterval;
    }

    public ArLinkPattern getArLinkPattern() {
        return m_arLinkPattern;
    }

    public RSSFreshnessColors getRssColors() {
        return m_rssColors;
    }

    /** Whether a paid source the user has not subscribed to offers its subscription page. */
    public boolean promptForSubscription() {
        return m_promptForSubscription;
    }

    /** Whether the user has paid news (the calendars need it). */
    public boolean isPaidNewsEnabled() {
        return m_hasPaidNewsSupport;
    }

    public boolean isReutersEnabled() {
        return m_reutersEnabled;
    }

    public NewsAlternationDelay getNewsAlternationDelay() {
        return m_newsAlternationDelay;
    }

    public boolean isShowNews() {
        return m_showNews;
    }

    public boolean isDisplayNewsIndicator() {
        return m_displayNewsIndicator;
    }

    public boolean isDisplayPortfolioNews() {
        return m_displayPortfolioNews;
    }

    public boolean isDisplayMajorNews() {
        return m_displayMajorNews;
    }
    
    public boolean isHighlightRecentNews() {
        return m_highlightRecentNews;
    }

    public boolean isRssEnabled() {
        final int[] flags = AbstractContent.dusk();
        // When dusk() yields null, an unset value reports false instead of being unboxed.
        if (flags == null && m_rssEnabled == null)
            return false;
        return m_rssEnabled;
    }

    public boolean isEnableForeignNews() {
        return m_enableForeignNews;
    }

    public int getHighlightRecentNewsSeconds() {
        return m_highlightRecentNewsSeconds;
    }

    public int getNewsDetailsOpenOption() {
        return m_newsDetailsOpenOption;
    }

    public boolean isHighlightHotNews() {
        return m_highlightHotNews;
    }

    public boolean isHideUndisplayableNews() {
        return m_hideUndisplayableNews;
    }

    public boolean isEnableDJNewsAlerts() {
        return m_enableDJNewsAlerts;
    }


    public CalendarRegion getCalendarRegion() {
        return m_calendarRegion;
    }

    public ArString getReadTopNews() {
        return m_readTopNews;
    }

    public MapOfStrings getCheckedNewsSources() {
        return m_checkedNewsSources;
    }

    public boolean isAllEventsFilter() {
        return m_allEventsFilter;
    }

    /** Whether the news tables hide their sentiment and confidence columns. */
    public boolean hideSentimentColumns() {
        return isAreSentimConfidColumnsHidden();
    }

    /** Whether the news tables keep the widths of their sentiment columns fixed. */
    public boolean fixedColumnWidths() {
        return m_fixedColumnWidths;
    }

    /** The news sources and whether each is checked, as stored. */
    public MapOfStrings sources() {
        return getCheckedNewsSources();
    }

    public boolean isAreSentimConfidColumnsHidden() {
        return m_areSentimConfidColumnsHidden;
    }

    public boolean isAutoResizeNewsColumns() {
        return m_autoResizeNewsColumns;
    }


    public void setRssRefreshInterval(final RefreshInterval rssRefreshInterval) {
        m_rssRefreshInterval = rssRefreshInterval;
    }

    public void setNewsAlternationDelay(final NewsAlternationDelay newsAlternationDelay) {
        m_newsAlternationDelay = newsAlternationDelay;
    }

    public void setShowNews(final boolean showNews) {
        m_showNews = showNews;
    }

    public void setRssEnabled(final boolean rssEnabled) {
        m_rssEnabled = rssEnabled;
    }

    public void setEnableForeignNews(final boolean enableForeignNews) {
        m_enableForeignNews = enableForeignNews;
    }

    public void setDisplayNewsIndicator(final boolean displayNewsIndicator) {
        m_displayNewsIndicator = displayNewsIndicator;
    }

    public void setDisplayPortfolioNews(final boolean displayPortfolioNews) {
        m_displayPortfolioNews = displayPortfolioNews;
    }

    public void setDisplayMajorNews(final boolean displayMajorNews) {
        m_displayMajorNews = displayMajorNews;
    }

    public void setHighlightRecentNews(final boolean highlightRecentNews) {
        m_highlightRecentNews = highlightRecentNews;
    }

    public void setHighlightRecentNewsSeconds(final int highlightRecentNewsSeconds) {
        m_highlightRecentNewsSeconds = highlightRecentNewsSeconds;
    }

    public void setNewsDetailsOpenOption(final int newsDetailsOpenOption) {
        m_newsDetailsOpenOption = newsDetailsOpenOption;
    }

    public void setHighlightHotNews(final boolean highlightHotNews) {
        m_highlightHotNews = highlightHotNews;
    }

    public void setHideUndisplayableNews(final boolean hideUndisplayableNews) {
        m_hideUndisplayableNews = hideUndisplayableNews;
    }

    public void setCalendarRegion(final CalendarRegion calendarRegion) {
        m_calendarRegion = calendarRegion;
    }

    public void setAllEventsFilter(final boolean allEventsFilter) {
        m_allEventsFilter = allEventsFilter;
    }

    /**
     * This is the only setter that notifies the listeners added through addListener. It relies on
     * m_support, which initDefaults creates, so calling it before initDefaults throws a
     * NullPointerException.
     */
    public void setAreSentimConfidColumnsHidden(boolean areSentimConfidColumnsHidden) {
        m_areSentimConfidColumnsHidden = areSentimConfidColumnsHidden;
        m_support.fireChanged();
    }

    public void setAutoResizeNewsColumns(boolean autoResizeNewsColumns) {
        m_autoResizeNewsColumns = autoResizeNewsColumns;
    }


    /**
     * Resolved through getAppContext on every call, so the supplier of the app's current news
     * context is used.
     */
    protected NewsSourceSupplier getSourceSupplier() {
        return getAppContext().getNewsContext().getSourceSupplier();
    }

    /**
     * Fills each unset field with its default. It also replaces m_support with a new, empty
     * ListenerSupport, so any listener added before a repeated call is dropped. The loop body runs
     * once, since both of its exits are a break.
     */
    public void initDefaults() {
        for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
        {
           m_support = new ListenerSupport<>();

           if (flags == null)
           {
              if (m_arLinkPattern == null)
              {
                 m_arLinkPattern = new ArLinkPattern();
                 // The refresh listener is added only when three things hold: the link pattern has
                 // just been created, the app is not connected, and Log.isSuppressed() is false.
                 if (flags == null)
                    if (!getAppContext().isConnected() && !Log.isSuppressed())
                       getAppContext().addActionListener(new ActionHandlerListener<ActionHandler>()
                       {
                          @Override
                          public void onEvent(final ActionHandler actionHandler)
                          {
                             // Removing itself before doing any work makes this listener act only
                             // on the first action event after it is registered.
                             getAppContext().removeActionListener(this);
                             RssContext.getInstance().submit(new NewsSettingsRefresh(NewsSettings.this));
                          }
                       });
              } // if
           }

           if (flags == null)
           {
              if (m_rssRefreshInterval == null)
                 m_rssRefreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL;
           }
           RSSFreshnessColors colours = m_rssColors;
           if (flags == null)
           {
              if (colours == null)
                 m_rssColors = new RSSFreshnessColors();
              colours = m_rssColors;
           }
           // Runs on stored colours as well as on newly created ones, so an existing
           // RSSFreshnessColors also gets ensureDefaults.
           colours.ensureDefaults();

           if (flags == null)
           {
              if (m_newsAlternationDelay == null)
                 m_newsAlternationDelay = NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT;
           }
           if (flags == null)
           {
              if (m_readTopNews == null)
                 m_readTopNews = new ArString();
           }
           if (flags == null)
           {
              // An existing map keeps its stored states and ends initialization here. The listener
              // below, which marks subscribed sources as checked, is therefore added only when the
              // map has just been created.
              if (m_checkedNewsSources != null)
                 break;
              m_checkedNewsSources = new MapOfStrings();
           }
           // Deferred to the first action event and then removed, so subscribeToSources runs once
           // per registration.
           getAppContext().addActionListener(new ActionHandlerListener<ActionHandler>()
           {
              @Override
              public void onEvent(final ActionHandler actionHandler)
              {
                 getAppContext().removeActionListener(this);
                 initSources(NewsSettings.this);
              }
           });
           break;
        }
    }

    protected ClientApp getAppContext() {
        return ClientApp.getInstance();
    }

    public void setEnableDJNewsAlerts(final boolean enableDJNewsAlerts) {
        final boolean prev = m_enableDJNewsAlerts;
        m_enableDJNewsAlerts = enableDJNewsAlerts;
        // Publishes the change on the app's property support under DJ_ALERT_STATE, with the old
        // and new values boxed.
        getAppContext().getPropertySupport().firePropertyChange("DJ_ALERT_STATE", Boolean.valueOf(prev), Boolean.valueOf(m_enableDJNewsAlerts));
    }

    // Checks every subscribed news, market signal and social sentiment source.
    private void subscribeToSources() {
        for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
        {
           // Only subscribed sources are set to checked; unsubscribed ones keep whatever state is
           // stored, so this pass never unchecks anything. Each setSourceChecked call also
           // triggers a workspace subscription update.
           Iterator<NewswireSource> iterator = getSourceSupplier().getSources(SourceCapability.NEWS).iterator();
           boolean subscribed = false;
           boolean loop = iterator.hasNext();
           for (;;)
           {
              if (!loop)
                 break;
              final NewswireSource news = iterator.next();
              subscribed = news.isSubscribed();
              if (flags != null)
                 break;
              if (subscribed)
                 setSourceChecked(news, SourceCapability.NEWS, true);
              if (flags != null)
                 continue;
              // hasNext is read only after the current source has been handled. The loop therefore
              // stops once the iterator is exhausted, and an empty list skips the body entirely.
              loop = iterator.hasNext();
           }

           // The same pass for market signal sources. It stores states under the market signal
           // capability key, so a source that is also a news source keeps a separate state for
           // each capability.
           iterator = getSourceSupplier().getSources(SourceCapability.MARKET_SIGNALS).iterator();
           loop = iterator.hasNext();
           for (;;)
           {
              if (!loop)
                 break;
              final NewswireSource news = iterator.next();
              subscribed = news.isSubscribed();
              if (flags != null)
                 break;
              if (subscribed)
                 setSourceChecked(news, SourceCapability.MARKET_SIGNALS, true);
              if (flags != null)
                 continue;
              loop = iterator.hasNext();
           }

           // The same pass for social sentiment sources.
           iterator = getSourceSupplier().getSources(SourceCapability.SOCIAL_SENTIMENT).iterator();
           loop = iterator.hasNext();
           for (;;)
           {
              if (!loop)
                 break;
              final NewswireSource news = iterator.next();
              subscribed = news.isSubscribed();
              if (flags != null)
                 break;
              if (subscribed)
                 setSourceChecked(news, SourceCapability.SOCIAL_SENTIMENT, true);
              if (flags != null)
                 continue;
              loop = iterator.hasNext();
           }
           break;
        }
    }

    public boolean isSourceChecked(final NewswireSource src, final SourceCapability type) {
        final String key = sourceKey(src, type);
        final String isChecked = m_checkedNewsSources.get(key);
        // Compares the value stored under the key with SOURCE_CHECKED_VALUE, so a source stored as
        // "0" counts as unchecked.
        return Log.isEqual(SOURCE_CHECKED_VALUE, isChecked);
    }

    public boolean isAnySourceChecked(final NewswireSource src, SourceCapability[] types) {
        final int[] flags = AbstractContent.dusk();
        // A null or empty types array falls back to the NEWS capability. Otherwise the first
        // checked type returns true: for example, with types {MARKET_SIGNALS, NEWS} and only NEWS
        // stored as "1", the second pass returns true.
        if (flags == null && (types == null || types.length == 0))
            return isSourceChecked(src, SourceCapability.NEWS);
        for (final SourceCapability type : types) {
            if (flags != null)
                break;
            if (isSourceChecked(src, type))
                return true;
        }
        return false;
    }


    public boolean isSourceUnfiltered(final NewswireSource src, final SourceCapability type) {
       final int[] flags = AbstractContent.dusk();
       // When dusk() yields null, an empty map means every source is unfiltered. In a non-empty
       // map, a source is unfiltered only if no state at all, checked or unchecked, is stored
       // under its key. Example: with only X+NEWS stored as "0", source X with NEWS gives false
       // and source Y with NEWS gives true.
       boolean b = m_checkedNewsSources.isEmpty();
       if (flags == null)
       {
          if (!b)
          {
             b = m_checkedNewsSources.containsKey(sourceKey(src, type));
             if (b)
                return false;
          }
          return true;
       }
       return b;
    }

    public void setSourceChecked(final NewswireSource src, final SourceCapability type, final boolean checked) {
        final String key = sourceKey(src, type);
        // Unchecking stores "0" instead of removing the key, so an unchecked source still counts
        // as filtered in isSourceUnfiltered.
        m_checkedNewsSources.put(key, checked? SOURCE_CHECKED_VALUE : SOURCE_UNCHECKED_VALUE);
        WorkspaceWindows.updateNewswireSubscriptions(src, type);
    }

    public void clearSourceChecked(final NewswireSource src, final SourceCapability type) {
        final String key = sourceKey(src, type);
        // Removing the key, unlike storing "0", makes isSourceUnfiltered report true again for
        // this source and capability.
        m_checkedNewsSources.remove(key);
        WorkspaceWindows.updateNewswireSubscriptions(src, type);
    }

    private static String sourceKey(final NewswireSource src, final SourceCapability type) {
        // A source gets one key per capability, so its states for NEWS and MARKET_SIGNALS are
        // stored separately.
        return Log.join(new String[]{src.sourceCode(), type.code()});
    }

    public void addListener(final INewsSettingsListener listener)
    {
       // Requires initDefaults to have run, because m_support is null until then.
       m_support.add(listener);
    }

    public void removeListener(final INewsSettingsListener listener)
    {
       m_support.remove(listener);
    }

    static ArLinkPattern peekArLinkPattern(NewsSettings newsSettings)
    {
       // m_arLinkPattern is assigned only in initDefaults, so this returns null until that method
       // has run.
       return newsSettings.m_arLinkPattern;
    }

    static void initSources(NewsSettings newsSettings)
    {
       // Static entry to the private subscribeToSources, called by the one-shot listener that
       // initDefaults registers.
       newsSettings.subscribeToSources();
    }

    private static final String SOURCE_UNCHECKED_VALUE = "0";
    private static final String SOURCE_CHECKED_VALUE = "1";
    /**
     * Transient and with no initializer, so it stays null until initDefaults creates it.
     */
    private transient ListenerSupport<INewsSettingsListener> m_support;
}
