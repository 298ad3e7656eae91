package veldaren.table;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import feature.destination.Destination;

import ji18n.Language;

/**
 * A one-row table showing a destination; the row is selected when a destination is set, and the
 * destination counts as chosen while its row stays selected.
 */
public class DestinationTable extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private final DestinationModel model = new DestinationModel();
	private final JTable table = new JTable(model);

	public DestinationTable() {
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setFillsViewportHeight(true);
		setViewportView(table);
		setPreferredSize(new Dimension(300, table.getRowHeight() * 3 + 4));
	}

	public void setDestination(Destination destination) {
		model.destination = destination;
		model.fireTableDataChanged();
		if (destination != null) {
			table.setRowSelectionInterval(0, 0);
		}
	}

	/** The destination shown, while its row is selected; else null. */
	public Destination getSelectedDestination() {
		return table.getSelectedRow() == 0 ? model.destination : null;
	}

	private static final class DestinationModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		Destination destination;

		@Override
		public int getRowCount() {
			return destination == null ? 0 : 1;
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(int column) {
			return Language.get("Destination");
		}

		@Override
		public Object getValueAt(int row, int column) {
			return destination;
		}
	}
}
