package jutils;

import java.awt.Color;

/** The buy and sell colours of order screens. */
public final class TradeColors {

	public static final Color BUY = ColorPalette.BUY;
	public static final Color SELL = ColorPalette.SELL;

	private TradeColors() {
	}
}
