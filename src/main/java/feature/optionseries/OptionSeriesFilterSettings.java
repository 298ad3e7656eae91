package feature.optionseries;

import jutils.ArDouble;
import jutils.ArString;

import mivalia.DontObfuscate;

/**
 * Filter settings of the option series, serialized directly so that only the
 * selected contracts are shown.
 */
public class OptionSeriesFilterSettings implements DontObfuscate
{

    /** The m_tab view current expiry. */
    private OptionSeriesSingleExpiry m_tabViewCurrentExpiry;
    
    /** The m_list view expanded expiries. */
    private ArOptionSeriesSingleExpiry m_listViewExpandedExpiries;

    /** The m_view style. */
    private OptionSeriesViewStyle m_viewStyle;

    /** The m_time period. */
    private OptionSeriesTimePeriod m_timePeriod;

    /** The m_use contract threshold. */
    private boolean m_useContractThreshold;

    /** The m_show non regular expiries. */
    private boolean m_showNonRegularExpiries;

    /** The multi select exchanges. */
    private ArString m_multiSelectExchanges;
    
    /** The multi select strikes. */
    private ArDouble m_multiSelectStrikes;
    
    /** The multi select last trading days. */
    private ArString m_multiSelectLTDs;
    
    /** The m_multi select trading classes. */
    private ArString m_multiSelectTradingClasses;

    /** The conid of the underlying contract symbol. */
    private int m_conid;

    /** The underlying exchange. */
    private String m_exchange;

    /** The m_trading class. */
    private String m_tradingClass;

    /**
     * Gets the conid of the underlying asset.
     * 
     * @return the conid
     */
    public int getConid() {
        // Conid of the underlying; zero until set.
        return m_conid;
    }

    /** {@inheritDoc} */
    public String getExchange() {
        // Exchange of the underlying; null until set.
        return m_exchange;
    }

    /** {@inheritDoc} */
    public String getTradingClass() {
        return m_tradingClass;
    }

    /**
     * Gets the multi select exchanges.
     * 
     * @return the multi select exchanges
     */
    public String[] getMultiSelectExchanges() {
        // Null both when nothing was set and when an empty array was set, never an empty array.
        return toStringArray(m_multiSelectExchanges);
    }

    /**
     * Gets the multi select expiries.
     * 
     * @return the multi select expiries
     */
    public String[] getMultiSelectLTDs() {
        // Null when no last trading days were selected, including after setting an empty array.
        return toStringArray(m_multiSelectLTDs);
    }

    /**
     * Gets the multi select strikes.
     * 
     * @return the multi select strikes
     */
    public Double[] getMultiSelectStrikes() {
        // Null when no strikes were selected, including after setting an empty array.
        return toDoubleArray(m_multiSelectStrikes);
    }
    
    /**
     * Gets the multi select trading classes.
     * 
     * @return the multi select trading classes
     */
    public String[] getMultiSelectTradingClasses() {
        return toStringArray(m_multiSelectTradingClasses);
    }

    /**
     * Gets the tab view current expiry.
     * 
     * @return the tab view current expiry
     */
    public OptionSeriesSingleExpiry getTabViewCurrentExpiry() {
        // Returns the stored instance itself, so changing it changes these settings.
        return m_tabViewCurrentExpiry;
    }

    /**
     * Gets the list view expanded expiries.
     * 
     * @return the list view expanded expiries
     */
    public ArOptionSeriesSingleExpiry getListViewExpandedExpiries() {
        // Returns the stored list itself, not a copy.
        return m_listViewExpandedExpiries;
    }

    /**
     * Gets the view style.
     * 
     * @return the view style
     */
    public OptionSeriesViewStyle getViewStyle() {
        return m_viewStyle;
    }

    /**
     * Gets the time period.
     * 
     * @return the time period
     */
    public OptionSeriesTimePeriod getTimePeriod() {
        return m_timePeriod;
    }

    /**
     * Checks if is use contract threshold.
     * 
     * @return true, if is use contract threshold
     */
    public boolean isUseContractThreshold() {
        return m_useContractThreshold;
    }

    /**
     * Checks if is show non regular expiries.
     * 
     * @return true, if is show non regular expiries
     */
    public boolean isShowNonRegularExpiries() {
        return m_showNonRegularExpiries;
    }

    /**
     * Stored as given; zero is not treated specially.
     */
    public void setConid(int conid) {
        m_conid = conid;
    }

    /**
     * Sets the exchange.
     * 
     * @param exchange the new exchange
     */
    public void setExchange(String exchange) {
        this.m_exchange = exchange;
    }

    /**
     * Set the TradingClass value.
     * 
     * @param tradingClass the new trading class
     */
    public void setTradingClass(String tradingClass) {
        m_tradingClass = tradingClass;
    }

    /**
     * Sets the tab view current expiry.
     * 
     * @param tabViewCurrentExpiry the new tab view current expiry
     */
    public void setTabViewCurrentExpiry(OptionSeriesSingleExpiry tabViewCurrentExpiry) {
        // Stores the reference as given; no copy is taken here.
        m_tabViewCurrentExpiry = tabViewCurrentExpiry;
    }

    /**
     * Sets the list view expanded expiries.
     * 
     * @param listViewExpiryTimeFrame the new list view expanded expiries
     */
    public void setListViewExpandedExpiries(ArOptionSeriesSingleExpiry listViewExpiryTimeFrame) {
        // Stores the reference as given; a null list is kept as null.
        m_listViewExpandedExpiries = listViewExpiryTimeFrame;
    }

    /**
     * Sets the view style.
     * 
     * @param viewStyle the new view style
     */
    public void setViewStyle(OptionSeriesViewStyle viewStyle) {
        m_viewStyle = viewStyle;
    }

    /**
     * Sets the time period.
     * 
     * @param timePeriod the new time period
     */
    public void setTimePeriod(OptionSeriesTimePeriod timePeriod) {
        m_timePeriod = timePeriod;
    }

    /**
     * Sets the use contract threshold.
     * 
     * @param useContractThreshold the new use contract threshold
     */
    public void setUseContractThreshold(boolean useContractThreshold) {
        m_useContractThreshold = useContractThreshold;
    }

    /**
     * Sets the multi select strikes.
     * 
     * @param multiSelectStrikes the new multi select strikes
     */
    public void setMultiSelectStrikes(Double[] multiSelectStrikes) {
        // An empty array is stored as null, so getMultiSelectStrikes then returns null rather than
        // an empty array.
        m_multiSelectStrikes = toArDouble(multiSelectStrikes);
    }

    /**
     * Sets the multi select LTD strings.
     * 
     * @param multiSelectLTDs the new multi select Last Trading Day
     */
    public void setMultiSelectLTDs(String[] multiSelectLTDs) {
        // Same rule as the strikes: empty and null both leave no selection.
        m_multiSelectLTDs = toArString(multiSelectLTDs);
    }

    /**
     * Sets the multi select exchanges.
     * 
     * @param multiSelectExchanges the new multi select exchanges
     */
    public void setMultiSelectExchanges(String[] multiSelectExchanges) {
        // Empty and null both clear the exchange selection.
        m_multiSelectExchanges = toArString(multiSelectExchanges);
    }

    /**
     * Sets the multi select trading classes.
     * 
     * @param multiSelectTradingClasses the new multi select TradingClasses
     */
    public void setMultiSelectTradingClasses(String[] multiSelectTradingClasses) {
        // Empty and null both clear the trading class selection.
        m_multiSelectTradingClasses = toArString(multiSelectTradingClasses);
    }

    /**
     * Sets the show non regular expiries.
     * 
     * @param showNonRegularExpiries the new show non regular expiries
     */
    public void setShowNonRegularExpiries(boolean showNonRegularExpiries) {
        m_showNonRegularExpiries = showNonRegularExpiries;
    }
    
    /**
     * To double array.
     * 
     * @param multiSelectStrikes the multi select strikes
     * @return the double[]
     */
    private static Double[] toDoubleArray(ArDouble multiSelectStrikes) {
        // A null list means no selection, and callers get null back.
        if (multiSelectStrikes == null) {
            return null;
        }
        return multiSelectStrikes.c();
    }

    /**
     * To string array.
     * 
     * @param multiSelectLTDs the multi select expiries
     * @return the string[]
     */
    private static String[] toStringArray(ArString multiSelectLTDs) {
        // A null list means no selection, and callers get null back.
        if (multiSelectLTDs == null) {
            return null;
        }
        return multiSelectLTDs.g();
    }

    /**
     * To ar string.
     * 
     * @param multiSelectLTDs the multi select expiries
     * @return the ar string, null when the array is null or empty
     */
    private static ArString toArString(String[] multiSelectLTDs) {
        if (multiSelectLTDs == null) {
            return null;
        }
        // An empty array becomes null, so an empty and an absent selection are stored identically.
        return multiSelectLTDs.length == 0 ? null : new ArString(multiSelectLTDs);
    }


    /**
     * To ar double.
     * 
     * @param multiSelectStrikes the multi select strikes
     * @return the ar double, null when the array is null or empty
     */
    private static ArDouble toArDouble(Double[] multiSelectStrikes) {
        if (multiSelectStrikes == null) {
            return null;
        }
        // An empty array becomes null, so an empty and an absent selection are stored identically.
        return multiSelectStrikes.length == 0 ? null : new ArDouble(multiSelectStrikes);
    }

    /**
     * Takes over what the filter selects: its strikes, last trading days, exchanges, trading
     * classes and whether non-regular expiries show. The underlying stays.
     */
    public void setFilter(OptionSeriesFilterSettings filter) {
        if (filter == null || filter == this) {
            return;
        }
        m_multiSelectStrikes = filter.m_multiSelectStrikes;
        m_multiSelectLTDs = filter.m_multiSelectLTDs;
        m_multiSelectExchanges = filter.m_multiSelectExchanges;
        m_multiSelectTradingClasses = filter.m_multiSelectTradingClasses;
        m_showNonRegularExpiries = filter.m_showNonRegularExpiries;
    }
}
