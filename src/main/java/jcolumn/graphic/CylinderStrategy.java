/*
 * Shows a row's range percent as a cylinder. getValue wraps the percent from RangeColumn in a
 * PriceRange with a fixed low of 0.5. renderCell passes that range to the shared CylinderRenderer
 * and then applies the row's cell style. applyStyle paints a blue background with the layout
 * foreground.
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

class CylinderStrategy extends CellRenderStrategy {
	protected CylinderStrategy( String title, String tooltip) {
		super( title, tooltip);
	}

	@Override
	public Object getValue( Position position) {
		double numericValue = RangeColumn.getRangePercent( position);

		// Double.MAX_VALUE means RangeColumn has no percent for the row, so the cell value is null
		// instead of a range.
		if (numericValue != Double.MAX_VALUE) {
			return new PriceRange( 0.5, numericValue);
		} else {
			return null;
		}
	}

	@Override
	public TableCellRenderer createRenderer( BranchFlags bf) {
		return CylinderRenderer.RENDERER;
	}

	@Override
	public void renderCell( BranchFlags bf, Position position, Component component, boolean isSelected, boolean hasFocus) {
		Instrument2 instrument = position.getInstrument();

		// Non-data rows and rows with a null instrument leave the component exactly as it was.
		if (!Column.isDataRow( position) || Instrument2.isNull( instrument)) {
			return;
		}

		// fill the cylinder with the cell value
		( (CylinderRenderer)component).data( (PriceRange)getValue( position));

		// apply the row's cell style
		CellStyler.apply( position, component);
	}

	@Override
	public void applyStyle( Layout layout, Position position, boolean isSelected, Component component) {
		Column.applyBackground( component, Color.BLUE);
		Column.applyForeground( component, layout.getForegroundColor());
	}
}
