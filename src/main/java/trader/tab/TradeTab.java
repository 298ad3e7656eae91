package trader.tab;

import jclient.Instrument2;
import jclient.PendingModel;

/**
 * The trading pages of the main window as the order actions see them: the page on show and the
 * contract selected on it.
 */
public class TradeTab
{
	private final TabManager tabs;

	public TradeTab(TabManager tabs)
	{
		this.tabs = tabs;
	}

	/** Whether the page on show is a page of pending orders. */
	public boolean onPendingPage()
	{
		return tabs != null && tabs.positionModel() instanceof PendingModel;
	}

	/** The contract of the first selected row of the page on show, or null. */
	public Instrument2 getSelectedContract()
	{
		return tabs == null ? null : tabs.getCurrentInstrument();
	}
}
