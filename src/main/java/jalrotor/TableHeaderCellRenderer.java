package jalrotor;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the cells of a table's first column as row headers: in the header's colours and bold.
 */
class TableHeaderCellRenderer extends DefaultTableCellRenderer
{
    /**
     * @param font the font of the header cells, or null for the table's font in bold
     */
    TableHeaderCellRenderer(Font font)
    {
        this.headerFont = font;
    }

    private final Font headerFont;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setFont(headerFont != null ? headerFont : table.getFont().deriveFont(Font.BOLD));
        setBackground(UIManager.getColor("TableHeader.background"));
        setForeground(UIManager.getColor("TableHeader.foreground"));
        return this;
    }
}
