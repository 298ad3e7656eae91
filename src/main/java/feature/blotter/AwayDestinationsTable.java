package feature.blotter;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

/**
 * The away destinations dialog's table: one row selected at a time, cells edited in place.
 */
class AwayDestinationsTable extends JTable
{
	final AwayDestinationsDialog owner;

	/**
	 * @param editor the editor of both columns; null for the plain text editor
	 */
	AwayDestinationsTable(AwayDestinationsDialog owner, AwayDestinationsTableModel model, TableCellEditor editor)
	{
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (editor != null)
		{
			setDefaultEditor(Object.class, editor);
		}
	}

	/** Selects the row and starts editing the cell, its editor taking the focus. */
	static void startEditing(AwayDestinationsTable table, int row, int column)
	{
		if (row < 0 || row >= table.getRowCount())
		{
			return;
		}
		table.setRowSelectionInterval(row, row);
		if (table.editCellAt(row, column) && table.getEditorComponent() != null)
		{
			table.getEditorComponent().requestFocusInWindow();
		}
	}
}
