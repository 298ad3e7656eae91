package feature.configure;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell of the hotkey popup over the popup's background.
 */
class PopupCellRenderer extends DefaultTableCellRenderer {
    final HotkeyPopupPanel owner;

    PopupCellRenderer(HotkeyPopupPanel owner, Object unused) {
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setOpaque(false);
        return this;
    }
}
