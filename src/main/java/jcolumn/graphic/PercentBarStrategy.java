/*
 * Draws a row's range percent as a bar and colours the cell by it. getNumericValue reads the
 * percent from RangeColumn, and getValue, applyStyle and renderCell all go through it, with
 * Double.MAX_VALUE meaning no value. renderCell passes the number to the shared PercentBarRenderer
 * and then applies the row's cell style.
 */
package jcolumn.graphic;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.CellStyler;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.BranchFlags;

import twslaunch.jutils.Flags;

class PercentBarStrategy extends CellRenderStrategy {
	protected PercentBarStrategy( String title, String tooltip) {
		super( title, tooltip);
	}

	@Override
	public Object getValue( Position position) {
		double value = getNumericValue( position);
		// Turns the sentinel into null so the cell has no value; any other percent is returned as
		// a boxed Double.
		if (value == Double.MAX_VALUE) {
			return null;
		} else {
			return value;
		}
	}

	@Override
	public double getNumericValue( Position position) {
		return RangeColumn.getRangePercent( position);
	}

	@Override
	public void applyStyle( Layout layout, Position position, boolean isSelected, Component component) {
		double rangePercent = getNumericValue( position);
		// Without a percent, the component keeps whatever colours it already had.
		if (rangePercent == Double.MAX_VALUE) {
			return;
		}

		Color color = layout.getBackgroundColor();
		// Above 0.5 is shaded green by Flags.shadeHigh, and 0.5 or below is shaded red by
		// Flags.shadeLow, so exactly 0.5 counts as red.
		if (rangePercent > 0.5) {
			color = Flags.shadeHigh( Color.green, rangePercent);
		} else {
			color = Flags.shadeLow( Color.red, rangePercent);
		}

		Column.applyBackground( component, color);
		Column.applyForeground( component, layout.getForegroundColor());
	}

	@Override
	public TableCellRenderer createRenderer( BranchFlags bf) {
		return PercentBarRenderer.RENDERER;
	}

	@Override
	public void renderCell( BranchFlags bf, Position position, Component component, boolean isSelected, boolean hasFocus) {
		// The cast comes before the row checks, so the component must be a PercentBarRenderer even
		// for rows that are skipped.
		PercentBarRenderer renderer = (PercentBarRenderer)component;

		Instrument2 instrument = position.getInstrument();

		if (!Column.isDataRow( position) || Instrument2.isNull( instrument)) {
			return;
		}

		// set the bar value for the row
		renderer.value( getNumericValue( position));

		// apply the row's cell style
		CellStyler.apply( position, component);
	}
}
