package pelbetec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * The rows of the hotkeys page, one a hotkey of the manager: the action's name and its key, or
 * its mouse button for a mouse hotkey. The key of a key hotkey is edited in place, written as it
 * is shown ("Ctrl+Shift+B", "F5"), and acts at once. The model keeps the table that shows it (the
 * editor's).
 */
public class HotkeyTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private final HotkeyMgr manager;
    private final List<Hotkey> rows = new ArrayList<Hotkey>();
    private JTable table;

    public HotkeyTableModel(HotkeyMgr manager) {
        this.manager = manager;
    }

    /** Takes the rows again from the manager's hotkeys. */
    public void refresh() {
        rows.clear();
        ArHotkey hotkeys = manager == null ? null : manager.getHotkeys();
        if (hotkeys != null) {
            rows.addAll(hotkeys);
        }
        fireTableDataChanged();
    }

    public JTable getTable() {
        return table;
    }

    void setTable(JTable table) {
        this.table = table;
    }

    /**
     * The table, with the row of the first hotkey whose action the binding names selected and
     * scrolled into view; no row is selected when none is bound.
     */
    public JComponent componentFor(HotkeyBinding binding) {
        table.clearSelection();
        for (int i = 0; i < rows.size(); i++) {
            HotkeyAction action = rows.get(i).getAction();
            if (action != null && binding.matchesClass(action.getClass())) {
                int view = table.convertRowIndexToView(i);
                table.setRowSelectionInterval(view, view);
                table.scrollRectToVisible(table.getCellRect(view, 0, true));
                break;
            }
        }
        return table;
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int column) {
        return column == 0 ? TagType.ACTION.getText() : Language.get("Key");
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 && !rows.get(rowIndex).isMouse();
    }

    /** Gives the hotkey of the row the key written; a text that names no key leaves it as it was. */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        KeyStroke key = parseKey(String.valueOf(value));
        if (key != null && isCellEditable(rowIndex, columnIndex)) {
            rows.set(rowIndex, manager.assign(rows.get(rowIndex), key));
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }

    /** The key of a text written as the table shows keys, such as "Ctrl+Shift+B"; null for none. */
    static KeyStroke parseKey(String text) {
        String[] parts = text.trim().split("\\+");
        if (parts.length == 0) {
            return null;
        }
        StringBuilder stroke = new StringBuilder();
        for (int i = 0; i < parts.length - 1; i++) {
            stroke.append(parts[i].trim().toLowerCase()).append(' ');
        }
        return KeyStroke.getKeyStroke(stroke + parts[parts.length - 1].trim().toUpperCase().replace(' ', '_'));
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Hotkey hotkey = rows.get(rowIndex);
        if (columnIndex == 0) {
            return hotkey.getAction() != null ? hotkey.getAction().getDisplayName() : "";
        }
        return hotkey.isMouse() ? "Mouse " + hotkey.getCode() : hotkey.getKeyStroke().getDisplayText();
    }
}
