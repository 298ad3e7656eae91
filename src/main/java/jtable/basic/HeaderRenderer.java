package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the column headers of a table with the look's header colors, font and border, the
 * text centered.
 */
public class HeaderRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    private final ActiveTable table;

    public HeaderRenderer(ActiveTable table) {
        this.table = table;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(t, value, false, false, row, column);
        setForeground(UIManager.getColor("TableHeader.foreground"));
        setBackground(UIManager.getColor("TableHeader.background"));
        setFont(table.getTableHeader() != null ? table.getTableHeader().getFont() : table.getFont());
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
