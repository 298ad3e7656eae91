package veldaren.massedit;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

import jclient.OpenOrder;

import veldaren.OrderAttributeItem;
import veldaren.SeparatorItem;

/**
 * Renders the entries of the mass edit panel's time-in-force combo: a separator line for the
 * separator, a check box for each attribute entry (enabled while an order is set and the entry
 * applies to it), and the given renderer, or a plain one, for the times in force.
 */
class TypeRenderer implements ListCellRenderer<Object> {
    private final ListCellRenderer<Object> delegate;
    private final JCheckBox attributeBox = new JCheckBox();
    private final JSeparator separator = new JSeparator();
    private OpenOrder order;

    @SuppressWarnings("unchecked")
    TypeRenderer(ListCellRenderer<? super Object> delegate) {
        this.delegate = delegate != null ? delegate : new DefaultListCellRenderer();
        attributeBox.setOpaque(true);
    }

    public void setOrder(OpenOrder order) {
        this.order = order;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        if (value instanceof SeparatorItem) {
            return separator;
        }
        if (value instanceof OrderAttributeItem) {
            OrderAttributeItem item = (OrderAttributeItem) value;
            attributeBox.setText(item.toString());
            attributeBox.setSelected(item.isChecked());
            attributeBox.setEnabled(order != null && item.isActive());
            attributeBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            attributeBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return attributeBox;
        }
        return delegate.getListCellRendererComponent((JList<Object>) list, value, index, isSelected, cellHasFocus);
    }
}
