package jclient.popup;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import trader.common.data.table.DataTable;
import trader.common.tag.Tag;

/**
 * Fits the columns of a scanner table to their widest cell or header.
 */
class ScannerColumnItem extends JMenuItem
{
	private static final Tag FIT_COLUMNS = new Tag("Fit_Columns");
	private static final int MARGIN = 8;

	private DataTable table;

	ScannerColumnItem()
	{
		super(FIT_COLUMNS.getText());
		addActionListener(e -> {
			Object t = this.table;
			if (t instanceof JTable) {
				fit((JTable)t);
			}
		});
	}

	public void update(DataTable table)
	{
		this.table = table;
	}

	static void fit(JTable table)
	{
		for (int col = 0; col < table.getColumnCount(); col++) {
			TableColumn tableColumn = table.getColumnModel().getColumn(col);
			int width = 0;
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
			if (headerRenderer == null && table.getTableHeader() != null) {
				headerRenderer = table.getTableHeader().getDefaultRenderer();
			}
			if (headerRenderer != null) {
				Component c = headerRenderer.getTableCellRendererComponent(table, tableColumn.getHeaderValue(), false, false, -1, col);
				width = c.getPreferredSize().width;
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
				width = Math.max(width, c.getPreferredSize().width);
			}
			tableColumn.setPreferredWidth(width + MARGIN);
		}
	}
}
