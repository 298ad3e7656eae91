package jclient.popup;

import javax.swing.JTable;

import trader.common.tag.Tag;

/**
 * Writes the selected rows of the table to a CSV file; shown while rows are selected.
 */
class ExportMenuItem extends CsvExportItem
{
	private static final Tag EXPORT_SELECTED = new Tag("Export_Selected");

	ExportMenuItem()
	{
		super(EXPORT_SELECTED);
	}

	@Override
	protected int[] rowsOf(JTable t)
	{
		return t.getSelectedRows();
	}
}
