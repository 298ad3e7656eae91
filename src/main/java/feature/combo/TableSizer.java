package feature.combo;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Sizes a complex strategy's table to its rows, so that all of its legs show.
 */
class TableSizer implements Runnable {
	final RowCountListener listener;

	TableSizer(RowCountListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		JTable table = LegTableController.getTable(listener.table);
		Dimension size = table.getPreferredScrollableViewportSize();
		table.setPreferredScrollableViewportSize(new Dimension(size.width, table.getRowCount() * table.getRowHeight()));
		table.revalidate();
	}
}
