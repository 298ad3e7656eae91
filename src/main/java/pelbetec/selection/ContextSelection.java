package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import jclient.Position;

import jtable.layout.LayoutTableModel;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeySet;

/**
 * The selection of a table's context menu: the rows selected in the table, under the menu's
 * context and the hotkeys of the table's scope. It is also the target that the selection is
 * taken from.
 */
public class ContextSelection implements SelectionProvider, SelectionTarget {
    private final JTable table;
    private final HotkeyHandler hotkeyHandler;
    private final Context context;

    public ContextSelection(HotkeySet hotkeys, Context context, JTable table) {
        this.table = table;
        this.context = context;
        this.hotkeyHandler = new HotkeyHandler(hotkeys.scope());
        this.hotkeyHandler.setPageKind(hotkeys.pageKind());
    }

    @Override
    public SelectionItem[] getSelections() {
        return getSelections(this);
    }

    /** One item for each selected row that holds a position, in view order. */
    @Override
    public SelectionItem[] getSelections(SelectionProvider provider) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        if (table.getModel() instanceof LayoutTableModel) {
            LayoutTableModel model = (LayoutTableModel) table.getModel();
            for (int viewRow : table.getSelectedRows()) {
                Object row = model.getRowAt(table.convertRowIndexToModel(viewRow));
                if (row instanceof Position) {
                    Position position = (Position) row;
                    items.add(new SelectionItem(position.getInstrument(), position.getOrder(), position, provider));
                }
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    @Override
    public SelectionTarget getSelectionTarget() {
        return this;
    }

    @Override
    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    @Override
    public boolean hasFocus() {
        return table.hasFocus();
    }

    @Override
    public void requestFocus() {
        table.requestFocus();
    }
}
