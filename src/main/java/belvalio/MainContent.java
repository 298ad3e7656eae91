package belvalio;

import java.awt.Component;
import java.awt.Dimension;

import jclient.ArTickerEntry;
import jclient.PositionModel;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Content of a ticker page of the main window's tab book: the page's setting, its ticker
 * entries and sort, kept with the workspace and used to build the page again.
 */
public abstract class MainContent extends AbstractContent {

    private TickerPageSetting m_setting;
    private ArTickerEntry m_tickerEntries;
    private int m_sortColumnId = -1;
    private boolean m_sortAscending = true;
    private transient PositionModel m_page;

    public TickerPageSetting getSetting() {
        return m_setting;
    }

    public void setSetting(final TickerPageSetting setting) {
        m_setting = setting;
    }

    protected ArTickerEntry getTickerEntries() {
        return m_tickerEntries;
    }

    /**
     * A page is primary while it stands in the main window, that is, unless it was detached.
     */
    public boolean isPrimary() {
        return m_setting != null && !m_setting.isDetached();
    }

    /**
     * Without a saved page setting there is nothing to restore.
     */
    @Override
    public boolean isCustomizable() {
        return m_setting == null;
    }

    public boolean isFilterable() {
        return true;
    }

    /**
     * Builds the page in the layout that its setting names.
     */
    protected PositionModel createPage() {
        final PositionModel page = new PositionModel( applyLayout( LayoutConstants.forName( m_setting.getLayout())), (jtable.layout.ArrayUpdater) null, false);
        initPage( page);
        return page;
    }

    protected Layout applyLayout(final Layout layout) {
        return layout;
    }

    protected void initPage(final PositionModel page) {
        m_page = page;
    }

    /**
     * Sorts the page on the column that was set.
     */
    protected void onColumnSet( PositionModel page, int colIndex) {
        m_sortColumnId = colIndex;
        page.setSort( colIndex, m_sortAscending);
    }

    protected void restorePage( PositionModel pageModel) {
        if( m_sortColumnId != -1) {
            pageModel.setSort( m_sortColumnId, m_sortAscending);
        }
    }

    /**
     * Takes the sort of the page that the tab shows.
     */
    public void loadFromTab(Tabable t) {
        if( m_page != null) {
            m_sortColumnId = m_page.getSortColumnId();
            m_sortAscending = m_page.isSortAscending();
        }
    }

    public void createTab(int idx, TabEvent event) {
        setTabIndex( idx);
        restorePage( createPage());
    }

    /**
     * Shows a panel that the content's tab holds in place of a page at the given height, once it
     * has one; the width stays as the layout gives it.
     */
    protected void addTab( Component panel, int height) {
        if( height > 0) {
            panel.setPreferredSize( new Dimension( panel.getPreferredSize().width, height));
        }
    }

    public void activate( int flags, TabEvent event) {
        if( !isCustomizable()) {
            createTab( event.getTabCount(), event);
        }
    }

    public void resetSort() {
        m_sortColumnId = -1;
        m_sortAscending = true;
    }

    @Override
    public void restoreTabState(int flags, TabEvent event) {
        activate( flags, event);
    }

    @Override
    public void restoreState(Tabable tabable) {
        loadFromTab( tabable);
    }

    @Override
    public void initContent() {
        resetSort();
    }
}
