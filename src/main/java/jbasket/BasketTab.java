package jbasket;

import belvalio.AbstractContent;

import trader.tab.Tabable;

/**
 * A basket tab: its execution filter, trade mode and file, and whether orders of it are still
 * open. Its saved content reads these back.
 */
public abstract class BasketTab extends Tabable
{
	private final long execFilter;
	private final BasketTradeMode mode;
	private final BasketFileSettings fileSettings = new BasketFileSettings();

	protected BasketTab( AbstractContent content, long execFilter, BasketTradeMode mode)
	{
		super( content);
		this.execFilter = execFilter;
		this.mode = mode;
	}

	public long getExecFilter() { return execFilter; }

	public BasketTradeMode getMode() { return mode; }

	public boolean isIndexTraderMode() { return mode == BasketTradeMode.INDEX; }

	public BasketFileSettings getFileSettings() { return fileSettings; }

	/** True while orders of the basket are open. */
	public abstract boolean hasOpenOrders();
}
