/*
 * Holds configuration objects under string names in a Hashtable and reports, through
 * MapOfXmlables, that its keys are Strings and which value classes it supports. Values go in
 * through putValue and come back through getValue, getConfiguration or filterByType, which picks
 * out all values of one class. removeKeys drops several names at once. As a Hashtable it is
 * synchronized per call and rejects null keys and values with a NullPointerException.
 */
package belvalio;

import feature.aggbook.AggBookContent;
import feature.analystaction.AnalystActionContent;
import feature.calendars.DoubleStreetCalendarContent;
import feature.calendars.StreetCalendarContent;
import feature.crossentry.CrossEntryContent;
import feature.desktop.ContainerTabsConfiguration;
import feature.desktop.DesktopConfiguration;
import feature.lineup.thumbmkt.ThumbnailMarketContent;
import feature.mainwin.MainWinConfiguration;
import feature.marketstatistics.MarketStatisticsContent;
import feature.optionchain.OptionChainContent;
import feature.optionexercise.OptionExerciseContent;
import feature.probabilitylab.ProbabilityLabChartContent;
import feature.probabilitylab.ProbabilityLabSelectorContent;
import feature.rss.details.NewsreadContentHolder;
import feature.rss.research.ResearchContent;
import feature.rss.topnews.TopNewsContent;
import feature.spreadbuilder.OptionSpreadContent;
import feature.spreadscanner.SpreadScannerContent;
import feature.tabs.DesktopTabTemplatesConfiguration;

import ia.portfolio.IAPortfolioContent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import veldaren.wintab.grid.WintabGridConfiguration;

import mivalia.MapOfXmlables;

import trader.permticket.PersistentOrderTicketContent;
import trader.quotedetails.QuoteDetailsContent;
import trader.qx.QuoteMatrixContent;

/**
 * Extends Hashtable directly, so callers may also use put, get and remove; the interface methods
 * add nothing beyond typed access.
 */
class ExtendedConfigurationMap extends Hashtable<String, Object> implements MapOfXmlables<String>,
        IWintabConfigurationMap {
    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    /**
     * Returns the shared ALL_SUPPORTED_CLASSES array, the fixed list of value classes this map
     * declares it can hold.
     */
    @Override
    public Class<?>[] getSupportedClasses() {
        return ExtendedConfigurationMap.ALL_SUPPORTED_CLASSES;
    }

    @Override
    public Object getValue(final String key) {
        return super.get(key);
    }

    /**
     * The value stored under the key, or null.
     */
    public Object getConfiguration(final String key) {
        return super.get(key);
    }

    /**
     * Returns the value the key held before, or null if the key was new; a null key or value
     * throws, as Hashtable requires.
     */
    @Override
    public Object putValue(final String key, final Object value) {
        return super.put(key, value);
    }

    /**
     * Builds a new HashMap with every entry whose value is an instance of aClass, subclasses
     * included, so the unchecked cast cannot fail. For example, with entries a→TableConfiguration
     * and b→DeepBookContent, filterByType(TableConfiguration.class) returns only a. Changes to the
     * result do not reach this map.
     */
    public <T> Map<String, T> filterByType(final Class<T> aClass) {
        final Map<String, T> toRet = new HashMap<>();
        for (final Map.Entry<String, Object> e : this.entrySet()) {
            if (aClass.isInstance(e.getValue())) {
                toRet.put(e.getKey(), (T) e.getValue());
            }
        }
        return toRet;
    }

    /**
     * A null set does nothing, and names that are not present are skipped without error.
     */
    public void removeKeys(final Set<String> keys) {
        if (keys == null) {
            return;
        }
        for (final String key : keys) {
            this.remove(key);
        }
    }

    /**
     * Order follows the list written here; values of other classes can still be stored with
     * putValue, since nothing here checks them.
     */
    private static final Class<?>[] ALL_SUPPORTED_CLASSES = new Class[] { TableConfiguration.class, SplitConfiguration.class, SliderConfiguration.class, CheckBoxConfiguration.class, TabPaneConfiguration.class, DeepBookContent.class, AggBookContent.class, OptionTraderContent.class, ClickTraderContent.class, InternalFrameConfiguration.class, FoldingPanelConfiguration.class, ExpandableTableConfiguration.class, SortableTableConfiguration.class, FundamentalsContent.class, QuoteDetailsContent.class, NewsreadContentHolder.class, StreetCalendarContent.class, AdjustIbisConfiguration.class, PersistentOrderTicketContent.class, AnalystActionContent.class, OptionChainContent.class, OptionSpreadContent.class, SpreadScannerContent.class, OptionExerciseContent.class, ContractSearchConfiguration.class, BladeTabsConfiguration.class, ResearchContent.class, ThumbnailMarketContent.class, TopNewsContent.class, NewswirePageContent.class, MarketSignalsContent.class, SocialSentimentContent.class, QuoteMatrixContent.class, WintabGridConfiguration.class, DoubleStreetCalendarContent.class, JtsContainerWindowConfiguration.class, CrossEntryContent.class, ProbabilityLabChartContent.class, ProbabilityLabSelectorContent.class, MainWinConfiguration.class, DesktopConfiguration.class, ContainerTabsConfiguration.class, DesktopTabTemplatesConfiguration.class, MarketStatisticsContent.class, IAPortfolioContent.class };
}
