/*
 * Delta column for portfolio rows. It binds a portfolio delta accessor, formats position values
 * with formatPositionValue, and renders summary rows from the row's aggregated column value.
 * GreekDeltaDollarColumn extends it and binds its own accessor instead.
 */
package jcolumn.greeks;

import brokerage.GreekValueWriter;
import brokerage.GreekFormatters;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.ClientApp;
import jclient.ValueSupplier;
import jclient.Position;
import jclient.Row;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;

import jcolumn.Layout;
import jcolumn.portfolio.PositionValueColumn;

import jtable.basic.RowCollection;
import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

/**
 *  Delta column for portfolio rows
 */
public class PortfolioGreekDeltaColumn extends GreekDeltaColumn implements ValueSupplier {


    public static final GreekAccessor portfolioAccessor = new PortfolioGreekDeltaAccessor(GreekDeltaTickerAccessor.Formatter.DEFAULT);

    @Override public boolean isPortfolioColumn() {
        return true;
    }

    public PortfolioGreekDeltaColumn() {
		super( 163, 1411);
        setPreferredWidth(75);
	}
	
	protected PortfolioGreekDeltaColumn(int id, int order) {
		super(id, order);
	}

    /**
     * Uses whichever accessor was bound, so the dollar subclass formats through its dollar
     * accessor here.
     */
    @Override public String getValueText(Position or) {
        return getAccessor().formatPositionValue( or, or.getTopView(), 
                KeepAlivePreference.resolve( ( RowBase)or), getPrecisionLevel());
    }

    @Override public void initialize(ClientApp app, Layout page, int width) {
         super.initializeWithAccessor(app, page, portfolioAccessor);
		// Unlocked, the column gets the full header plus a short name, upper-cased on pages with
		// upper-case headers. Locked, only the short name is set, and it is set to the full text.
		final boolean locked = GreekTickerColumn.isAccessorLocked();
        String name = TagType.PORTFOLIO_DELTA.getText();
        if (!locked) {
            setHeaderName( name);
            if (page.usesUpperCaseHeaders()) {
		        setShortHeaderName( TagType.PORTFOLIO_DELTA_SHORT.getText().toUpperCase());
		        return;
		    }
            name = TagType.PORTFOLIO_DELTA_SHORT.getText();
		}
		setShortHeaderName( name);
	}
	

	@Override public String getToolTipText( BranchFlags branch) {
		setToolTipTag( TagType.PORTFOLIO_DELTA_TIP);
		return super.getToolTipText( branch);
	}

    @Override public String getCellToolTipText(BranchFlags branch, Object cell, MouseEvent event) {
        final boolean unlocked = GreekTickerColumn.isAccessorUnlocked();
	    if (unlocked && !DeltaToolTip.isSupported( cell)) { 
            return null; 
	    }
	    return DeltaToolTip.getToolTip( ( Row)cell, getPrecisionLevel(), event);
	}
	
	/**
	 * Sums the position values over the rows and passes true whatever flip is.
	 */
	@Override public double getPositionValue(Row thisRow, RowCollection<Position> rows, boolean flip) {
		return PositionValueColumn.sumPositionValue(this, thisRow, rows, true);
	}

    @Override public void renderRow( Row or, boolean isSelected, Component component) {
        final boolean locked = GreekTickerColumn.isAccessorLocked();
        // Unlocked, rows that DeltaToolTip does not support are left unrendered.
        if (!locked && !DeltaToolTip.isSupported( or)) {
            return;
        }
        // Reads the row's aggregated value for this column and prints it as a short integer at the
        // column's precision.
        double v = or.getColumnValue( this, true);
        renderText(component, isSelected, or, formatValue( or, v));
    }

    private String formatValue(Position or, double v) {
        return GreekValueWriter.format( v, 
                getPrecisionLevel(), GreekFormatters.DisplayMode.INTEGER_SHORT);
    }

    /**
     * Ignores tickerOnly and returns the raw greek from getGreekValue.
     */
    @Override public double getNumericValue(Position or, boolean tickerOnly) {
        return getGreekValue( or);
    }

}
