package jcolumn.composite;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A cell made of several labels side by side; rows add their labels after the renderer has
 * prepared the cell.
 */
public class CompositeRenderer extends JPanel implements TableCellRenderer {

    public CompositeRenderer() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        removeAll();
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        CompositeColumnLabel label = new CompositeColumnLabel(value == null ? "" : value.toString());
        label.setFont(table.getFont());
        label.setForeground(getForeground());
        add(label);
        return this;
    }
}
