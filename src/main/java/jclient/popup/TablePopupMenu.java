package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.CustomTable;

import jcolumn.Column;

import pelbetec.selection.Context;

import trader.common.data.table.DataTable;

/**
 * A column popup whose subclass chooses the items: buildMenu adds only what the subclass asks
 * for (by default the columns and layout items), and preparePopup refreshes the items for the
 * clicked column and shows the menu.
 */
public class TablePopupMenu extends TableColumnPopupMenu {

    public TablePopupMenu(CustomTable table, JMenuItem columnsItem, Context context) {
        super(table, columnsItem, context);
    }

    @Override
    protected final void buildMenu(DataTable table, Context context) {
        buildMenu();
    }

    /**
     * Adds the items of the menu. It runs inside the constructor, before a subclass's own fields
     * are set.
     */
    protected void buildMenu() {
        if (getColumnsItem() != null) {
            addItem(getColumnsItem());
        }
        addItem(getLayoutItem());
    }

    /**
     * @return true when the subclass shows items of its own in this popup
     */
    public boolean hasCustomItems() {
        return false;
    }

    public JPopupMenu getMenu() {
        return getPopupMenu();
    }

    public JMenuItem getColumnsItem() {
        return getColumnsMenuItem();
    }

    public JMenuItem getLayoutItem() {
        return getLayoutMenuItem();
    }

    /**
     * @return the column under the pointer, or null
     */
    protected Column getColumnAt(MouseEvent e) {
        return resolveFirstColumn(e);
    }

    public DataTable getDataTable() {
        return getTableModel();
    }

    @Override
    protected final void showPopup(MouseEvent e) {
        preparePopup(e);
    }

    /**
     * Refreshes the items for the clicked column and shows the menu; a subclass updates its own
     * items first and then calls this.
     */
    protected void preparePopup(MouseEvent e) {
        super.showPopup(e);
    }
}
