/*
 * Same rendering as HighlightCellRenderer but italic; deriveFont with a style replaces the whole
 * style, so a bold font from applyStyle becomes plain italic.
 */
package feature.clearing;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

final class ItalicCellRenderer extends HighlightCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component result = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        result.setFont( result.getFont().deriveFont( Font.ITALIC ) );
        return result;
    }
}
