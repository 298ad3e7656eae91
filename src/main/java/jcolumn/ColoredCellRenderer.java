package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell in a colored panel; while highlighting is on, order type cells get an overlay.
 */
public class ColoredCellRenderer implements TableCellRenderer {

    private boolean highlightEnabled;

    static boolean isHighlightEnabled(ColoredCellRenderer renderer) {
        return renderer.highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Color background = isSelected ? table.getSelectionBackground() : table.getBackground();
        ColoredPanel panel = new ColoredPanel(this, new FlowLayout(FlowLayout.LEFT, 2, 0), background, value);
        JLabel label = new JLabel(value == null ? "" : value.toString());
        label.setFont(table.getFont());
        label.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        panel.add(label);
        return panel;
    }
}
