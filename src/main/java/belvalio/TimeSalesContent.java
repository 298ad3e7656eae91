/*
 * Holds what a time-and-sales tab shows: which instrument or instruments, plus display options
 * such as threshold, time, bar size, sort direction, tape filter and column layout. Instruments
 * arrive through setFromInstrument, setInstruments or setQuoteElements, which fill
 * single-instrument fields and, for the list setters, a list of pairs. getExchangePairs turns what
 * is held into a list: a list of two or more is returned as stored, and otherwise a new list is
 * built from the single-instrument fields. initContent clears only the single-instrument fields.
 */
package belvalio;

import feature.customspread.CustomSpread;

import solleza.xml.TapeFilterParameters;

import java.util.List;

import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;

import talrenex.ArColumnInfo;

import jfix.ConidExchangePair;

import belvalio.chart.TapeFilterState;

import trader.configuration.data.QuoteElement;
import trader.tab.TabEvent;
import trader.tab.Tabable;

public class TimeSalesContent extends AbstractContent {
    private ConidExchangePair m_conidExchangePair;
    private ComboDataKey m_comboDataKey;
    private ConidExchangeComboKey m_conidExchangeComboKey;
    private CustomSpread m_customSpread;
    private String m_under;

    private int m_threshold;
    private long m_time;
    private long m_barSize;
    private String m_lastTimeShift;
    private boolean m_forwardSortDirection = true;
    private TapeFilterState m_filterState;
    private TapeFilterParameters m_filterParameters;

    private ArColumnInfo m_columnLayout;

    /**
     * Filled by the list setters; getExchangePairs replaces it whenever it holds fewer than two
     * entries.
     */
    private ListOfConidExchangePairs m_conidExchPairs;

    public TimeSalesContent() {
    }

    public int getThreshold() {
        return m_threshold;
    }

    public long getTime() {
        return m_time;
    }

    public long getBarSize() {
        return m_barSize;
    }

    public String getLastTimeShift() {
        return m_lastTimeShift;
    }

    public boolean isForwardSortDirection() {
        return m_forwardSortDirection;
    }

    @Override
    public boolean isWatermarkWhenEmpty() {
        return true;
    }

    public String getUnder() {
        return m_under;
    }

    public TapeFilterState getFilterState() {
        return (null != m_filterState) ? m_filterState.copy() : null;
    }

    public TapeFilterParameters getFilterParameters() {
        return m_filterParameters;
    }

    public CustomSpread getCustomSpread() {
        return m_customSpread;
    }

    public ArColumnInfo getColumnLayout() {
        return m_columnLayout;
    }

    public boolean hasMultiplePairs() {
        // A one-entry list does not count, so getExchangePairs rebuilds it from the single fields.
        return (null != m_conidExchPairs) && (m_conidExchPairs.size() > 1);
    }

    public boolean hasCustomSpread() {
        return null != m_customSpread;
    }

    public void setConidExchangePair(final ConidExchangePair pair) {
        m_conidExchangePair = pair;
    }

    public void setConidExchangeComboKey(final ConidExchangeComboKey key) {
        m_conidExchangeComboKey = key;
    }

    public void setCustomSpread(final CustomSpread spread) {
        m_customSpread = spread;
    }

    public void setUnder(final String under) {
        m_under = under;
    }

    public void setThreshold(final int threshold) {
        m_threshold = threshold;
    }

    public void setBarSize(final long barSize) {
        m_barSize = barSize;
    }

    public void setTime(final long time) {
        m_time = time;
    }

    public void setLastTimeShift(final String lastTimeShift) {
        m_lastTimeShift = lastTimeShift;
    }

    public void setForwardSortDirection(final boolean forwardSortDirection) {
        m_forwardSortDirection = forwardSortDirection;
    }

    public void setFilterState(final TapeFilterState filterState) {
        m_filterState = (null != filterState) ? filterState.copy() : null;
    }

    public void setFilterParameters(final TapeFilterParameters filterParameters) {
        m_filterParameters = filterParameters;
    }

    public void setColumnLayout(final ArColumnInfo columnLayout) {
        m_columnLayout = columnLayout;
    }

    @Override
    public void restoreTabState(final int tabId, final TabEvent event) {
        // nothing to restore
    }

    @Override
    public void restoreState(final Tabable tabable) {
        // nothing to restore
    }

    @Override
    public void initContent() {
        // The pair list, filter, column layout and display options are kept, so a list of two or
        // more set earlier is still returned by getExchangePairs.
        m_conidExchangePair = null;
        m_comboDataKey = null;
        m_under = null;
        m_conidExchangeComboKey = null;
        m_customSpread = null;
    }

    @Override
    public boolean isCustomizable() {
        // Example: with no custom spread, a pair whose exchange is set gives false, and a missing
        // pair gives true.
        if (null != m_customSpread) {
            return false;
        }
        return (null == m_conidExchangePair) || (null == m_conidExchangePair.getExchange());
    }

    public void setFromInstrument(final Instrument2 instrument2) {
        setConidExchangePair(new ConidExchangePair(instrument2));
        // The underlying is set on both paths. Only a combo gets a combo key; otherwise the key is
        // cleared, so a key left from an earlier combo cannot win in getExchangePairs.
        if (instrument2.isCombo()) {
            setConidExchangeComboKey(new ConidExchangeComboKey(instrument2));
            setUnder(instrument2.getUnder());
        } else {
            setUnder(instrument2.getUnder());
            setConidExchangeComboKey(null);
        }
    }

    public void setInstruments(final List<Instrument2> instruments) {
        m_conidExchPairs = new ListOfConidExchangePairs();
        // Each instrument is appended and also overwrites the single fields, so these end up
        // describing the last one. An empty input leaves the earlier single fields and an empty
        // list, which getExchangePairs rebuilds.
        for (final Instrument2 instrument : instruments) {
            m_conidExchPairs.add(new ConidExchangePair(instrument));
            setFromInstrument(instrument);
        }
    }

    public void setQuoteElements(final List<QuoteElement> quotes) {
        m_conidExchPairs = new ListOfConidExchangePairs();
        // Works like setInstruments but with quotes, so after the loop the single fields hold the
        // last quote's values.
        for (int i = 0; i < quotes.size(); i++) {
            QuoteElement quoteElement = quotes.get(i);
            ConidExchangePair ce = new ConidExchangePair(quoteElement.getInstrument());
            m_conidExchPairs.add(ce);
            setFromQuote(quoteElement);
        }
    }

    public void setFromQuote(final QuoteElement quoteElement) {
        setUnder(quoteElement.getUnder());
        setConidExchangePair(new ConidExchangePair(quoteElement.getInstrument()));
        // Quotes never carry a combo key, so any earlier key is cleared.
        setConidExchangeComboKey((ConidExchangeComboKey) null);
    }

    public ListOfConidExchangePairs getExchangePairs() {
        // Also reassigns the field, so with fewer than two pairs each call builds a new list. The
        // priority order is: the combo key; then the combo data key together with the pair; then
        // the plain pair. With none of these the list is empty.
        if (!hasMultiplePairs()) {
            m_conidExchPairs = new ListOfConidExchangePairs();
            if (null != m_conidExchangeComboKey) {
                m_conidExchPairs.add(m_conidExchangeComboKey);
            } else if ((null != m_comboDataKey) && (null != m_conidExchangePair)) {
                // Combines the pair's conid and exchange, this object's underlying and the combo
                // data key's contract fields into one combo key, with null as the last argument.
                final ConidExchangeComboKey convertedKey = new ConidExchangeComboKey(
                        m_conidExchangePair.getConid(),
                        m_conidExchangePair.getExchange(),
                        m_comboDataKey.getSecType(),
                        m_under,
                        m_comboDataKey.getExpiry(),
                        m_comboDataKey.getStrike(),
                        m_comboDataKey.getRight(),
                        m_comboDataKey.getMultiplier(),
                        m_comboDataKey.getCurrency(),
                        m_comboDataKey.getTradingClass(),
                        m_comboDataKey.getLocalSymbol(),
                        null);
                m_conidExchPairs.add(convertedKey);
            } else {
                if (null != m_conidExchangePair) {
                    m_conidExchPairs.add(m_conidExchangePair);
                }
            }
        }
        return m_conidExchPairs;
    }

    @Override
    public String toString() {
        return "TimeSalesContent: " +
                "m_conidExchangePair [" + m_conidExchangePair + "] " +
                super.toString();
    }

    @Override
    public ContentCopySettings getCopySettings() {
        // Read from the client's preferences on each call, so a changed copy mode takes effect
        // without storing it here.
        return ContentCopySettings.from(getClient().getPreferences().getCopyMode());
    }
}
