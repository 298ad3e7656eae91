package trader.qx;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;
import belvalio.WindowsSettings;

import feature.watchlist.WatchlistDatabase$Storage;

import jclient.ArTickerEntry;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The saved content of a quote matrix (watchlist) window: its name and title, its column layout,
 * its contract columns and the rows it last showed, and which stored watchlist it is.
 */
public class QuoteMatrixContent extends AbstractContent {

    private String m_name;
    private String m_title;
    private String m_layoutName;
    private String m_predefinedId;
    private Integer m_watchlistId;
    private boolean m_compact;
    private QuoteMatrixContent$Type m_type = QuoteMatrixContent$Type.ORDINAL;
    private PopulationType m_populationType = PopulationType.USER_DEFINED;
    private WatchlistDatabase$Storage m_storage = WatchlistDatabase$Storage.TL;
    private ArMetaColumnContent m_metaColumns;
    private ArTickerEntry m_savedRows;

    public QuoteMatrixContent() {
    }

    public QuoteMatrixContent(int watchlistId, String name) {
        m_watchlistId = watchlistId;
        m_name = name;
    }

    /** A copy made by XML round trip, so that later edits of either do not reach the other. */
    public QuoteMatrixContent duplicate() {
        return WindowsSettings.xmlCopy(this, new QuoteMatrixContent());
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getTitle() {
        return m_title;
    }

    public void setTitle(String title) {
        m_title = title;
    }

    public String getLayoutName() {
        return m_layoutName;
    }

    public void setLayoutName(String layoutName) {
        m_layoutName = layoutName;
    }

    public String getPredefinedId() {
        return m_predefinedId;
    }

    public void setPredefinedId(String predefinedId) {
        m_predefinedId = predefinedId;
    }

    public Integer getWatchlistId() {
        return m_watchlistId;
    }

    public void setWatchlistId(Integer watchlistId) {
        m_watchlistId = watchlistId;
    }

    public boolean isCompact() {
        return m_compact;
    }

    public void setCompact(boolean compact) {
        m_compact = compact;
    }

    public QuoteMatrixContent$Type getMatrixType() {
        return m_type;
    }

    public void setType(QuoteMatrixContent$Type type) {
        m_type = type;
    }

    public PopulationType getPopulationType() {
        return m_populationType;
    }

    public void setPopulationType(PopulationType populationType) {
        m_populationType = populationType;
    }

    public WatchlistDatabase$Storage getStorage() {
        return m_storage;
    }

    public void setStorage(WatchlistDatabase$Storage storage) {
        m_storage = storage;
    }

    public ArMetaColumnContent getMetaColumns() {
        return m_metaColumns;
    }

    public void setMetaColumns(ArMetaColumnContent metaColumns) {
        m_metaColumns = metaColumns;
    }

    public ArTickerEntry getSavedRows() {
        return m_savedRows;
    }

    public void setSavedRows(ArTickerEntry savedRows) {
        m_savedRows = savedRows;
    }

    public boolean hasSavedRows() {
        return m_savedRows != null && !m_savedRows.isEmpty();
    }

    /** The content's tab: the quote table of its contracts, added at the end of the book. */
    @Override
    public void restoreTabState(int tabIndex, TabEvent settings) {
        QuoteMatrixPanel.addTab(this, settings);
    }

    @Override
    public void restoreState(Tabable tab) {
    }

    @Override
    public void initContent() {
        m_savedRows = null;
    }

    @Override
    public boolean isCustomizable() {
        return m_type == QuoteMatrixContent$Type.ORDINAL;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.of(getAppSettings());
    }
}
