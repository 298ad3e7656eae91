package feature.combo;

import javax.swing.JTable;

/**
 * Selects the only row of a complex strategy's table.
 */
class SingleRowTask implements Runnable {
	final RowCountListener listener;

	SingleRowTask(RowCountListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		JTable table = LegTableController.getTable(listener.table);
		if (table.getRowCount() == 1) {
			table.setRowSelectionInterval(0, 0);
		}
	}
}
