/*
 * Captures a basket tab's state and later rebuilds an equivalent tab from it. restoreState copies
 * title, execution filter, open-order flag, index mode and file name from a live BasketTab.
 * restoreTabState uses those saved values to create a new tab through the client's tab factory and
 * append it at the end. initContent and restoreState set m_cleared, which together with the
 * open-order flag decides isCustomizable.
 */
package belvalio;

import java.awt.Window;

import jbasket.BasketTab;
import jbasket.BasketTradeMode;
import jbasket.BasketTradeModes;

import mivalia.SkipSerialization;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

public class BasketContent extends AbstractContent {
	private String	m_title;
	private long	m_execFilter;
	private boolean m_hasOpenOrders;
	private boolean m_indexTraderMode; 
	private String	m_fileName;
	private @SkipSerialization( "false") boolean	m_cleared;
	
	@Override
	public void restoreState( Tabable t) {
		// The cast throws ClassCastException for any other Tabable.
		BasketTab tab = (BasketTab)t;
		
		m_title 			= tab.getTitle();
		m_execFilter		= tab.getExecFilter();
		m_hasOpenOrders 	= tab.hasOpenOrders(); 
		m_indexTraderMode	= tab.isIndexTraderMode();
		m_fileName			= tab.getFileSettings().getFileName( false);
		// Captured state is not cleared, so isCustomizable returns false until initContent runs.
		m_cleared			= false;
	}
	
	@Override
	public void restoreTabState( int i, TabEvent tabEvent) { 
		// The saved index flag picks the trade mode; getCopySettings repeats the same choice.
		BasketTradeMode mode = m_indexTraderMode ? BasketTradeModes.getIndexMode() : BasketTradeModes.getDefaultMode();
		BasketTab tab = getClient().getTabFactory().create( this, m_title, m_execFilter, mode );
		tab.getFileSettings().setFileName( m_fileName);

		tabEvent.addTab( tab, TabPlacement.appendAtEnd);		
		tabEvent.complete( tabEvent);
	}
	
	@Override
	public void initContent() {
		m_hasOpenOrders		= false;
		m_cleared 			= true;
	}
	
	@Override
	public boolean isCustomizable() {
		// True only when there are no open orders and m_cleared is set.
		return m_hasOpenOrders ? false : m_cleared;
	}
	
	@Override
	public ContentCopySettings getCopySettings() {
		BasketTradeMode mode = m_indexTraderMode ? BasketTradeModes.getIndexMode() : BasketTradeModes.getDefaultMode();
		Window window  = getAppSettings().getWindow( mode.getKey(), TabWindowHost.WINDOW_ID);
		// The second argument is true when the app settings hold no window for this mode's key.
		return ContentCopySettings.create( getAppSettings(), window == null);
	}
}
