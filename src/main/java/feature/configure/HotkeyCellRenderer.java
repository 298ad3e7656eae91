package feature.configure;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Draws the hotkey popup's cells: the action names in bold, the keys plain.
 */
class HotkeyCellRenderer extends PopupCellRenderer {
    final HotkeyPopup popup;

    HotkeyCellRenderer(HotkeyPopupPanel owner, HotkeyPopup popup) {
        super(owner, null);
        this.popup = popup;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(column == 0 ? table.getFont().deriveFont(Font.BOLD) : table.getFont());
        return this;
    }
}
