package veldaren;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renders the title of a header group like a column header: centred, in the header's font and
 * colours, with the group's icon, tool tip and background colour where it has them.
 */
class DefaultRenderer extends DefaultTableCellRenderer {

	private final HeaderNode node;

	DefaultRenderer(final HeaderNode node) {
		this.node = node;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		final JTableHeader header = table != null ? table.getTableHeader() : null;
		if (header != null) {
			setFont(header.getFont());
			setForeground(header.getForeground());
			setBackground(header.getBackground());
		}
		final Color bg = node.getBackgroundColor();
		if (bg != null) {
			setBackground(bg);
		}
		setOpaque(true);
		setText(value == null ? "" : value.toString());
		setIcon(node.getIcon());
		setToolTipText(node.getTooltip());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return (JLabel) this;
	}
}
