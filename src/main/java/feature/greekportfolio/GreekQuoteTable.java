/*
 * Adapts the shared quote table base to the Greek portfolio. The font comes from a static
 * GreekPortfolioParts accessor, and the minimum height comes from the size model of the owner's
 * view.
 */
package feature.greekportfolio;

import feature.font.FontType;

import java.awt.Dimension;

import jclient.ClientApp;

import belvalio.IContentProvider;

import trader.common.data.table.TableData;
import trader.common.hotkey.HotkeyListener;
import trader.common.quote.QuoteTableBase;
import trader.configuration.data.TraderConfig;

/**
 * Quote table bound to a GreekPortfolioParts for its font type and row sizing.
 */
class GreekQuoteTable extends QuoteTableBase
{
final GreekPortfolioParts
		owner;

@Override
public FontType getFontType()
{
	return GreekPortfolioParts.getTableFontType();
}

@Override
public Dimension getMinimumSize()
{
	// A width of 0 leaves horizontal sizing to the layout; the height is what computeSize(1)
	// returns.
	return new Dimension(0, GreekPortfolioParts.getViewOf(owner).getSizeModel()
			.computeSize(1));
}

GreekQuoteTable(GreekPortfolioParts model, ClientApp frame, IContentProvider contentProvider, TraderConfig traderConfig, TableData series,
		HotkeyListener listener)
{
	super(frame, contentProvider, traderConfig, series, listener);
	owner = model;
}
}
