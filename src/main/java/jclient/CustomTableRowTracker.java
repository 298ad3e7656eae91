/*
 * Keeps a table's selection across model updates by remembering the selected position's id instead
 * of its row index. On restore, that id is looked up again in the current page.
 */
package jclient;

import javax.swing.JTable;

import jtable.basic.SelectionKeeper;

class CustomTableRowTracker extends SelectionKeeper {

	private int selectedRow = -1;
	
	private CustomTableRowTracker()
	{
		// noop
	}
	
	@Override
	public void saveSelection(JTable t)
	{
		super.saveSelection(t);
		if (!(t instanceof CustomTable)) {
			return;
		}
		CustomTable ct = (CustomTable) t;
		int row = getSelectedRow();
		if (row >= 0) {
			Position bs = ct.page().getPosition(row);
			// A row whose position lookup returns null is recorded as no selection (-1).
			this.selectedRow = bs == null ? -1 : bs.getId();
		} else {
			this.selectedRow = -1;
		}
	}
	
	@Override
	public void restoreSelection(JTable t)
	{
		if (t instanceof CustomTable) {
			CustomTable ct = (CustomTable) t;
			int row;
			if (selectedRow < 0)
			{ // no selection before
				row = -1;
			}
			else
			{
				// translate to current model if we had a model update
				row = ct.page().indexOf(selectedRow, false);
			}
			if (row >= 0) {
				setSelectedRow(row);
			}
		}
		super.restoreSelection(t);
	}

	CustomTableRowTracker(CustomTablePanel panel)
	{
		this();
	}
}
