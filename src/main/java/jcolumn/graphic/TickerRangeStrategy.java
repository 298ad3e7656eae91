/*
 * Places yesterday's close within the bid-ask spread of the quote picked by the row's ticker, and
 * shows it as a cylinder on a coloured background. getNumericValue looks up that quote in the
 * instrument's quotes through TickerColumn.getTicker and hands it to getRangePosition. getValue
 * wraps the result in a PriceRange with low 0.5, and renderCell sends that to the shared
 * CylinderRenderer. applyStyle looks up the same quote again to choose a colour. Double.MAX_VALUE
 * marks a missing row, quote field or result.
 */
package jcolumn.graphic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.CellStyler;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumn;

import jtable.basic.BranchFlags;

class TickerRangeStrategy extends CellRenderStrategy {
	protected TickerRangeStrategy( String title, String tooltip) {
		super( title, tooltip);
	}

	@Override
	public Object getValue( Position position) {
		double rangePosition = getNumericValue( position);

		if (rangePosition != Double.MAX_VALUE) {
			return new PriceRange( 0.5, rangePosition);
		}

		return null;
	}

	@Override
	public double getNumericValue( Position position) {
		Instrument2 instrument = position.getInstrument();

		// Non-data rows and rows without an instrument have no position in the spread.
		if (!Column.isDataRow( position)
		        || Instrument2.isNull( instrument)) {
			return Double.MAX_VALUE;
		}

		// Picks the quote for this row's ticker from the instrument's quotes.
		OptionQuote call = instrument.getQuotes().get( TickerColumn.getTicker( (Object)position));

		return getRangePosition( call);
	}

	@Override
	public TableCellRenderer createRenderer( BranchFlags bf) {
		return CylinderRenderer.RENDERER;
	}

	@Override
	public void renderCell( BranchFlags bf, Position position, Component component, boolean isSelected, boolean hasFocus) {
		Instrument2 instrument = position.getInstrument();

		if (!Column.isDataRow( position) || Instrument2.isNull( instrument)) {
			return;
		}

		( (CylinderRenderer)component).data( (PriceRange)getValue( position));

		// apply the row's cell style
		CellStyler.apply( position, component);
	}

	@Override
	public void applyStyle( Layout layout, Position position, boolean isSelected, Component component) {
		Instrument2 instrument = position.getInstrument();
		// The foreground is set first, so it is applied even on the early returns below.
		Column.applyForeground( component, layout.getForegroundColor());

		double numericPosition = getNumericValue( position);
		// With no position, the cell falls back to the layout background.
		if (numericPosition == Double.MAX_VALUE) {
			Column.applyBackground( component, layout.getBackgroundColor());
			return;
		}

		OptionQuote call = instrument.getQuotes().get( TickerColumn.getTicker( (Object)position));
		double yesterdayClose = call.getYesterdayClose();
		double bid = call.getBid();
		double ask = call.getAsk();

		// Any missing close, bid or ask returns without setting a background.
		if (yesterdayClose == Double.MAX_VALUE) {
			return;
		}
		if (bid == Double.MAX_VALUE) {
			return;
		}
		if (ask == Double.MAX_VALUE) {
			return;
		}
		// A close equal to the bid (position 0) gives magenta and one equal to the ask (position
		// 1) gives yellow; both checks win over the bands below.
		if (yesterdayClose == bid) {
			Column.applyBackground( component, Color.magenta);
			return;
		}
		if (yesterdayClose == ask) {
			Column.applyBackground( component, Color.yellow);
			return;
		}
		// Otherwise a position below 0.5 is red, exactly 0.5 is white and anything above is green.
		// For example, close 10.2, bid 10 and ask 11 give 0.2, which is red.
		if (numericPosition < 0.5) {
			Column.applyBackground( component, Color.red);
			return;
		}
		if (numericPosition == 0.5) {
			Column.applyBackground( component, Color.white);
		} else {
			Column.applyBackground( component, Color.green);
		}
	}

	/**
	 * Returns 0 at the bid and 1 at the ask, and values outside 0 to 1 when the close lies outside
	 * the spread. For example, close 10.5, bid 10 and ask 11 give (10.5 - 10) / (11 - 10) = 0.5. A
	 * field equal to Double.MAX_VALUE makes the result Double.MAX_VALUE.
	 */
	protected double getRangePosition( OptionQuote call) {
		double yesterdayClose = call.getYesterdayClose();
		double bid = call.getBid();
		double ask = call.getAsk();

		if (yesterdayClose == Double.MAX_VALUE) {
			return Double.MAX_VALUE;
		} else if (bid == Double.MAX_VALUE) {
			return bid;
		} else if (ask == Double.MAX_VALUE) {
			return ask;
		} else {
			// When bid equals ask the divisor is zero, so the double result is infinite or NaN
			// rather than the sentinel.
			return (yesterdayClose - bid) / (ask - bid);
		}
	}
}
