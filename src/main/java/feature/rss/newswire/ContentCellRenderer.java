package feature.rss.newswire;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import feature.rss.NewsItem;

/**
 * Draws the content cell of a news row: the headline of the item, its whole text as tooltip.
 */
class ContentCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		final String text = value instanceof NewsItem ? ((NewsItem) value).getTitle() : value == null ? null : value.toString();
		final Component c = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		setToolTipText(text);
		return c;
	}
}
