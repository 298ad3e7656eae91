package jclient;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Selects rows of a table by index.
 */
public final class TableSelector
{
	private TableSelector() {
	}

	/**
	 * Selects the rows (indexes outside the table are passed over) in place of the selection
	 * there was; the anchor and lead go to the given rows where they are rows of the table.
	 */
	public static void select(JTable table, int[] rows, int anchor, int lead) {
		ListSelectionModel model = table.getSelectionModel();
		model.setValueIsAdjusting(true);
		try {
			model.clearSelection();
			int count = table.getRowCount();
			for (int row : rows) {
				if (row >= 0 && row < count) {
					model.addSelectionInterval(row, row);
				}
			}
			if (anchor >= 0 && anchor < count) {
				model.setAnchorSelectionIndex(anchor);
			}
			if (lead >= 0 && lead < count && model.isSelectedIndex(lead)) {
				if (model instanceof DefaultListSelectionModel) {
					((DefaultListSelectionModel) model).moveLeadSelectionIndex(lead);
				} else {
					model.setLeadSelectionIndex(lead);
				}
			}
		} finally {
			model.setValueIsAdjusting(false);
		}
	}
}
