package jclicktrader.columns.renders;

import java.awt.Cursor;

/**
 * The cursors over the cells whose click places a buy or a sell order.
 */
public final class TradeCursors
{
	public static final Cursor BUY_CURSOR = Cursors.BUY;
	public static final Cursor SELL_CURSOR = Cursors.SELL;

	private TradeCursors() {}
}
