package belvalio;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jfix.ArConidExchangePair;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Settings of a newswire page: which news it lists (mode, source type, source codes and
 * capabilities, filters, contracts) and how it is titled. The page's panel reads them; the page
 * is restored from these settings alone.
 */
public class NewswirePageContent extends AbstractContent
{
   private NewsContractsSupplier.Mode m_mode = NewsContractsSupplier.Mode.FILTERED;
   private int m_sourceType;
   private final List<String> m_sourceCodes = new ArrayList<String>();
   private final List<SourceCapability> m_sourceCapabilities = new ArrayList<SourceCapability>(SourceCapability.NEWS_ONLY);
   private final List<String> m_filters = new ArrayList<String>();
   private final ArConidExchangePair m_contracts = new ArConidExchangePair();
   private ResearchProvider m_researchProvider;
   private WindowGroup m_windowGroup;
   private String m_title;
   private String m_caption;
   private String m_symbol;
   private boolean m_portfolio;
   private boolean m_portfolioPlus;
   private boolean m_watchlist;
   private boolean m_watchlistPlus;
   private boolean m_custom;
   private boolean m_customPlus;
   private final Map<String, String> m_attributes = new LinkedHashMap<String, String>();

   /**
    * Bean constructor.
    */
   public NewswirePageContent()
   {
      /* deliberately empty, bean hook */
   }

   public static NewswirePageContent create()
   {
      return new NewswirePageContent();
   }

   /**
    * A page listing the news of one source type: market signals and social sentiment have pages
    * of their own.
    */
   public static NewswirePageContent forSourceType(final int sourceType)
   {
      switch (sourceType)
      {
         case MarketSignalsContent.SOURCE_TYPE:
            return new MarketSignalsContent();
         case SocialSentimentContent.SOURCE_TYPE:
            return new SocialSentimentContent();
         default:
            final NewswirePageContent content = new NewswirePageContent();
            content.setSourceType(sourceType);
            return content;
      }
   }

   /**
    * The page is restored from its settings: its newswire panel shows in a tab at the end of the
    * book.
    */
   @Override
   public void restoreTabState(final int flags, final TabEvent event)
   {
      event.addTab(new ComponentTab(this, m_title, new feature.rss.newswire.NewswirePanel(this)), trader.tab.TabPlacement.appendAtEnd);
      event.complete(event);
   }

   @Override
   public void restoreState(final Tabable tab)
   {
   }

   /**
    * Starts the source codes again from the page's own sources.
    */
   @Override
   public void initContent()
   {
      m_sourceCodes.clear();
      initSources();
   }

   /**
    * Fills the source codes of a page with fixed sources; by default from fillSources.
    */
   protected void initSources()
   {
      fillSources();
   }

   /**
    * A page with fixed sources adds their codes to getSources(); the plain page has none.
    */
   protected void fillSources()
   {
   }

   /**
    * True while the user may still choose the page's news, that is when it is configurable.
    */
   @Override
   public boolean isCustomizable()
   {
      return isConfigurable();
   }

   public boolean isConfigurable()
   {
      return true;
   }

   public boolean isEditable()
   {
      return true;
   }

   @Override
   public ContentCopySettings getCopySettings()
   {
      return ContentCopySettings.of(getAppSettings());
   }

   /**
    * True when the page lists news of contracts that it names itself (a custom list).
    */
   public boolean usesContractList()
   {
      return m_custom || m_customPlus;
   }

   public NewsContractsSupplier.Mode getMode() { return m_mode; }
   public void setMode(final NewsContractsSupplier.Mode mode) { m_mode = mode; }

   public int getSourceType() { return m_sourceType; }
   public void setSourceType(final int sourceType) { m_sourceType = sourceType; }

   public List<String> getSourceCodes() { return m_sourceCodes; }
   public List<String> getSources() { return m_sourceCodes; }
   public List<SourceCapability> getSourceCapabilities() { return m_sourceCapabilities; }
   public List<String> getFilters() { return m_filters; }
   public ArConidExchangePair getContracts() { return m_contracts; }

   public ResearchProvider getResearchProvider() { return m_researchProvider; }
   public void setResearchProvider(final ResearchProvider provider) { m_researchProvider = provider; }

   /** The dot that shows the page's window group where the page is shown; null while none does. */
   private transient feature.configure.panels.custom.ColorDot m_colorDot;

   public void setColorDot(feature.configure.panels.custom.ColorDot dot) { m_colorDot = dot; }

   static feature.configure.panels.custom.ColorDot peekColorDot(NewswirePageContent content) { return content.m_colorDot; }

   public WindowGroup getWindowGroup() { return m_windowGroup; }
   public void setWindowGroup(final WindowGroup group) { m_windowGroup = group; }

   public String getTitle() { return m_title; }
   public void setTitle(final String title) { m_title = title; }
   public String getCaption() { return m_caption; }
   public void setCaption(final String caption) { m_caption = caption; }
   public String getSymbol() { return m_symbol; }
   public void setSymbol(final String symbol) { m_symbol = symbol; }

   /** The attributes of the tab node the page was built from (a company page's). */
   public Map<String, String> getAttributes() { return m_attributes; }
   public void setAttributes(final Map<String, String> attributes) { m_attributes.clear(); m_attributes.putAll(attributes); }

   public boolean isPortfolio() { return m_portfolio; }
   public void setPortfolio(final boolean flag) { m_portfolio = flag; }
   public boolean isPortfolioPlus() { return m_portfolioPlus; }
   public void setPortfolioPlus(final boolean flag) { m_portfolioPlus = flag; }
   public boolean isWatchlist() { return m_watchlist; }
   public void setWatchlist(final boolean flag) { m_watchlist = flag; }
   public boolean isWatchlistPlus() { return m_watchlistPlus; }
   public void setWatchlistPlus(final boolean flag) { m_watchlistPlus = flag; }
   public boolean isCustom() { return m_custom; }
   public void setCustom(final boolean flag) { m_custom = flag; }
   public boolean isCustomPlus() { return m_customPlus; }
   public void setCustomPlus(final boolean flag) { m_customPlus = flag; }

   @Override
   public String toString()
   {
      return "NewswirePageContent: mode [" + m_mode + "] sources " + m_sourceCodes + " " + super.toString();
   }
}
