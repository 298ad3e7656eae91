package feature.font;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jtable.layout.LayoutModifier;

import jutils.DebouncedAction;

/**
 * Scales column widths of a table layout.
 */
public class ScaledColumnLayout implements LayoutModifier {

	/** The scale to apply. */
	private final DebouncedAction scale;

	/**
	 * Creates a scale layout modifier.
	 * @param scale The ratio to scale the column widths.
	 */
	public ScaledColumnLayout(DebouncedAction scale) {
		this.scale = scale;
	}

	@Override
	public void modify(Layout layout) {
		TickerColumns ui = layout.getTickerColumns();
		for (int i = 0, count = ui.size(); i < count; i++) {
			Column column = ui.getColumn(i);
			scaleColumn(column);
		}

		OrderColumns oi = layout.getOrderColumns();
		for (int i = 0, count = oi.size(); i < count; i++) {
			Column column = oi.getColumn(i);
			scaleColumn(column);
		}

		// Marks the layout modified after both column sets are scaled.
		layout.setModified(true);
	}

	/**
	 * Scales and sets a column width.
	 * @param column The column to modify.
	 */
	private void scaleColumn(Column column) {
		// Null columns are skipped.
		if (column != null) {
			// The fractional width is kept separately, so repeated scaling doesn't compound
			// rounding. The integer width truncates: 101.6 × 1.1 = 111.76 gives 111.
			column.setPreciseWidth(column.getPreciseWidth() * scale.getWidthScale());
			column.setWidth((int) column.getPreciseWidth());
		}
	}	
}
