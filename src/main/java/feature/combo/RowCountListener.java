package feature.combo;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class RowCountListener
	implements TableModelListener {

	/**
	 * Schedules the single row update when the table holds exactly one row,
	 * otherwise the content update.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// The row count is read when the event arrives, but both updates run later on the event
		// dispatch thread.
		if(ComboConfigManager.getFlags() == null && LegTableController.getTable(this.table).getModel().getRowCount() == 1) {
			SwingUtilities.invokeLater(new SingleRowTask(this));
			return;
		}
		SwingUtilities.invokeLater(new TableSizer(this));
	}
	final LegTableController table;

	RowCountListener(LegTableController complexstrategytable) {
		super();
		table = complexstrategytable;
	}
}
