package feature.rss.newswire;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import feature.rss.NewsItem;

/**
 * Draws the content cell of a news row: the time and headline of the item, its whole text as tooltip.
 */
class ContentCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// the colours that the table gave the last row drawn are not this row's
		setBackground(null);
		setForeground(null);
		// the table's models give no cell values: the row is the news item
		if (value == null && table.getModel() instanceof jtable.basic.BranchFlags) {
			value = ((jtable.basic.BranchFlags<?>) table.getModel()).getValueAt2(row, column);
		}
		final String text = value instanceof NewsItem ? ((NewsItem) value).getDateText() + "  " + ((NewsItem) value).getBody()
				: value == null ? null : value.toString();
		final Component c = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		setToolTipText(text);
		return c;
	}
}
