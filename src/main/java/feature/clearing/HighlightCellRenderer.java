/*
 * Renders clearing table cells with the value combined with the summary's alias or client id, and
 * a font size adjusted by -1. Row styling comes from applyStyle, which other code can call
 * directly. It sets hover and modified-row colors and bold emphasis. It also draws a selection
 * border in left, middle and right pieces across the selected row.
 */
package feature.clearing;

import feature.font.FontProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.SelectionBorder;

import jutils.Log;

import trader.common.ComponentFactory;

public class HighlightCellRenderer extends DefaultTableCellRenderer {
    private static final Color defaultBackground = Color.white;
    private static final Color highlightBackground = new Color(202,255,203);
    private static final SelectionBorder selectedBorder = new SelectionBorder(Color.gray, 1);

    @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The value must be a String; hasFocus is passed as false so the default focus border is
        // not drawn, and applyStyle sets the border itself.
        Component c = super.getTableCellRendererComponent(table, getDisplayText((String)value, table), isSelected, false, row, column);
        c.setFont(ComponentFactory.adjustSize(FontProvider.forComponent(table).font(), -1));
        applyStyle((JComponent) c, table, row, column);
        return c;
    }

    private static String getDisplayText(String value, JTable table) {
        ClearingTable clearingTable = (ClearingTable) table;
        String accInfoText = clearingTable.getSummary().getClientId();
        String alias = clearingTable.getSummary().getAlias();
        // A non-empty alias replaces the client id; if that text or the value is empty, the value
        // is shown alone.
        if ( Log.isNotEmpty(alias) ) {
            accInfoText = alias;
        }
        if ( !Log.isNotEmpty(accInfoText) || !Log.isNotEmpty(value) ) {
            return value;
        }
        return Log.combine(value, accInfoText);
    }

    public static void applyStyle( JComponent component, JTable table, int row, int column) {
        ClearingTable clearingTable = (ClearingTable) table;
        // The client id is only considered for the first two columns, so from column 2 on,
        // emphasis alone decides the bold branch.
        String clientId = column < 2 ? clearingTable.getSummary().getClientId() : null;
        component.setOpaque(true);
        component.setForeground(ComponentFactory.defaultForeground());
        // Hover colors take precedence over the pale green used for modified rows.
        if (row == clearingTable.getHoverRow()) {
            component.setBackground(ComponentFactory.hoverBackground());
            component.setForeground(ComponentFactory.hoverForeground());
        } else if (clearingTable.getSummary().isModified(row)) {
            component.setBackground(highlightBackground);
        } else {
            component.setBackground(defaultBackground);
        }
        boolean showcontent = clearingTable.getSummary().isEmphasized(row);
        if ( showcontent && Log.isEmpty(clientId) && component.getFont().getStyle() != Font.BOLD ) {
            component.setFont(component.getFont().deriveFont(Font.BOLD));
        } else if ( component.getFont().getStyle() != Font.PLAIN ) {
            component.setFont(component.getFont().deriveFont(Font.PLAIN));
        }
        // Only the selected row gets a border, with the first and last columns taking the end
        // pieces so the row reads as one outlined box.
        if (row != clearingTable.getSelectedRow()) {
            component.setBorder(null);
        } else if (column == 0) {
            component.setBorder(selectedBorder.left());
        } else if (column == table.getColumnCount() - 1) {
            component.setBorder(selectedBorder.right());
        } else {
            component.setBorder(selectedBorder.middle());
        }
    }
}
