package pelbetec;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jalrorio.OrderEntry;
import jalrorio.TableSorter;

/**
 * The hotkeys of a hotkey manager in the editable table of the hotkeys page: one row a hotkey,
 * with the action's name and its key.
 */
public class HotkeyEditor extends JPanel implements HotkeyPanel {
    private static final long serialVersionUID = 1L;

    private final HotkeyTableModel model;
    private final EditableHotkeyTable table;

    public HotkeyEditor(HotkeyMgr manager) {
        super(new BorderLayout());
        model = new HotkeyTableModel(manager);
        table = new EditableHotkeyTable(this, new OrderEntry(), new TableSorter(model), true);
        model.setTable(table);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** The model of the editor's table. */
    static HotkeyTableModel tableModel(HotkeyEditor editor) {
        return editor.model;
    }

    public HotkeyTableModel getModel() {
        return model;
    }

    @Override
    public java.util.List<String> getHotkeyNames() {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (int row = 0; row < model.getRowCount(); row++) {
            names.add(String.valueOf(model.getValueAt(row, 0)));
        }
        return names;
    }
}
