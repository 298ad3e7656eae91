/*
 * Builds and restores the content of the portfolio page. It activates only for a cleared account
 * whose status allows trading, and it is never filterable. loadFromTab captures the sort column,
 * sort direction and continuous mode from an open tab, and restorePage applies them to the new
 * PortfolioManager page along with pruned ticker entries. resetSort supplies a default sort only
 * when none was captured.
 */
package belvalio;

import jclient.ArTickerEntry;
import jclient.PageType;
import jclient.PositionModel;
import jclient.TickerEntry;

import jutils.Log;

import portfolio.PortfolioManager;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class PortfolioContent extends MainContent {

    /**
     * -1 means no sort column has been captured.
     */
    private int m_sortingColId = -1;
    private boolean m_sortAscending;
    private boolean m_continuousMode;
    
	@Override
	public boolean isFilterable() {
		return false;
	}
    
    @Override
    protected void onColumnSet( PositionModel page, int colIndex) {
        // Overridden. Not applicable.
    }

    @Override
    public void activate( int flags, TabEvent event) {
        // If the account is not cleared but the status allows trading, a warning is logged; if the
        // status forbids trading, activation does nothing.
        if( isTradingAllowed() ) {
            super.activate( flags, event);
        }
        else if( getClient().getStatus().allowsTradingAction() ) {
            Log.warn( "Portfolio page is not available for non-cleared user");
        }
    }

    private boolean isTradingAllowed() {
        return getClient().isClearedAccount()
                && getClient().getStatus().allowsTradingAction();
    }

    @Override
    protected PositionModel createPage() {
        final TickerPageSetting setting = getSetting();
        return PortfolioManager.create( setting.getFirm(),
                setting.getAccount(), setting.getOrigin(), setting
                        .isStkOnly(), setting.getShowOrders(), setting
                        .getCompletedSettings() );
    }

    @Override
    public void loadFromTab( Tabable t) {
        final PositionModel page = t.getPage();
        m_sortingColId = page.getSortColumnId();
        m_sortAscending = page.isSortAscending();
        // Continuous mode comes from the parent page when there is one, otherwise from the page
        // itself.
        if (page.getParent() != null) {
        	m_continuousMode = page.getParent().isContinuousMode();
        } else {
        	m_continuousMode = page.isContinuous();
        }
        super.loadFromTab(t);
    }

    @Override
    protected void restorePage( PositionModel pageModel) {
        final PortfolioManager page = (PortfolioManager) pageModel;
        Log.debug( "Restoring Portfolio page");
        page.setSortColumn( m_sortingColId);
        page.setSortAscending( m_sortAscending);
        page.setContinuousMode( m_continuousMode);
        final ArTickerEntry tickerEntries = getTickerEntries();
        if( tickerEntries != null) {
            // from the end, at most two consecutive entries that are empty or active are kept
            int count = 0;
            // Scanning backwards keeps unvisited indices valid after a removal; for example
            // [inactive A, active B, null, active C] becomes [A, null, C], because B is the third
            // empty or active entry in a row.
            for( int i = tickerEntries.size() - 1; i >= 0; i-- ) {
                final TickerEntry tickerEntry = tickerEntries.get( i);
                if( tickerEntry != null && !tickerEntry.isActive() ) {
                    count = 0;
                }
                else if( count >= 2) {
                    tickerEntries.remove( i);
                }
                else {
                    count++;
                }
            }
        }
        // Entries are set even when they are null.
        page.setEntries( tickerEntries);
    }

    @Override
    public ContentCopySettings getCopySettings() {
        final PositionModel existing = getClient().getPageManager()
                .getPageFor( PageType.PORTFOLIO);
        // The flag is true only when no portfolio page exists yet and trading is allowed.
        return ContentCopySettings.create( getAppSettings(),
                existing == null && isTradingAllowed() 
        );
    }

    @Override
    public void resetSort() {
        super.resetSort();
        // A sort column captured from a tab is kept; otherwise column id 99, ascending, becomes
        // the default.
        if( m_sortingColId != -1) {
            return;
        }

        m_sortingColId = 99;
        m_sortAscending = true;
    }
}
