/*
 * Text renderer for hedging type cells that upper-cases whatever text the base TextRenderer has
 * placed in its label, so a value shown as "Pair" appears as "PAIR". The constructor does not
 * store its init argument.
 */
package jcolumn.attached;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import jtable.basic.TextRenderer;

class AttachedOrderHedgingTypeColumn$TypeCellRenderer extends TextRenderer {

    AttachedOrderHedgingTypeColumn$TypeCellRenderer(final AttachedOrderHedgingTypeInit init) {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        String[] options = AttachedOrderSideColumn.getOptions();
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (options != null) {
            if (c instanceof JLabel) {
                JLabel label = ((JLabel) c);
                // Upper-casing happens after the base renderer has formatted the value, so it
                // applies to the final displayed text.
                label.setText(label.getText().toUpperCase());
            }
        }

        return c;
    }
}
