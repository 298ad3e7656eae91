package talrenex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * The header renderer of the execution tables: the column names centred, in the header's colours
 * and font, with the look and feel's header border.
 */
final class ExecHeaderRenderer {
    static final TableCellRenderer HEADER_RENDERER = new DefaultTableCellRenderer() {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            final JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, false, false, row, column);
            final JTableHeader header = table == null ? null : table.getTableHeader();
            if (header != null) {
                label.setForeground(header.getForeground());
                label.setBackground(header.getBackground());
                label.setFont(header.getFont());
            }
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            return label;
        }
    };

    private ExecHeaderRenderer() {
    }
}
