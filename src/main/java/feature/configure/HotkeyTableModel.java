package feature.configure;

import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;

/**
 * The rows of the hotkey popup, one a hotkey: the action's name, its keys, and its mouse button
 * for a mouse hotkey.
 */
class HotkeyTableModel extends AbstractTableModel {
    final HotkeyPopupPanel owner;
    private final List<Hotkey> rows = new ArrayList<Hotkey>();

    HotkeyTableModel(HotkeyPopupPanel owner, ArHotkey hotkeys) {
        this.owner = owner;
        if (hotkeys != null) {
            this.rows.addAll(hotkeys);
        }
    }

    /** Takes the rows from the hotkeys the panel shows now; the caller fires the change. */
    static void reload(HotkeyTableModel model) {
        model.rows.clear();
        ArHotkey hotkeys = HotkeyPopupPanel.getArHotkey(model.owner);
        if (hotkeys != null) {
            model.rows.addAll(hotkeys);
        }
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return HotkeyPopup.getColumnWidths().length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Hotkey hotkey = this.rows.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return hotkey.getAction() != null ? hotkey.getAction().getDisplayName() : "";
            case 1:
                return hotkey.isMouse() ? "" : hotkey.getKeyStroke().getDisplayText();
            default:
                if (!hotkey.isMouse()) {
                    return "";
                }
                String modifiers = InputEvent.getModifiersExText(hotkey.getModifiers());
                String button = "Mouse " + hotkey.getCode();
                return modifiers.isEmpty() ? button : modifiers + "+" + button;
        }
    }
}
