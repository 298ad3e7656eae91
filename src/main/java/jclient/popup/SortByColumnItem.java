package jclient.popup;

import javax.swing.JMenuItem;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortColumn;

import trader.common.data.table.DataTable;
import trader.common.tag.TagType;

/**
 * The "sort by column" item of the column menus: sorts the table by the clicked column. The item
 * shown last is the current one; its options tell whether the clicked column can be sorted.
 */
public class SortByColumnItem extends JMenuItem {

    private static SortByColumnItem current;

    private DataTable table;
    private Column column;

    public SortByColumnItem() {
        super(TagType.SORT_BY_COLUMN.getText());
        addActionListener(e -> sort());
    }

    /**
     * @return the item updated last, or null
     */
    public static SortByColumnItem current() {
        return current;
    }

    /**
     * Points the item at the clicked column; it shows only for sortable columns.
     */
    public void update(DataTable table, Column column) {
        this.table = table;
        this.column = column;
        current = this;
        setVisible(options().isSortingAllowed());
    }

    /**
     * @return what the item may do with the clicked column
     */
    public Options options() {
        return new Options(column instanceof SortColumn && table != null);
    }

    private void sort() {
        Object t = table;
        if (column instanceof SortColumn && t instanceof CustomTable) {
            ColumnSorter.sort((SortColumn) column, (CustomTable) t, false, false, false, true, false, null);
        }
    }

    /**
     * The sorting options of the clicked column.
     */
    public static final class Options {
        private final boolean sortingAllowed;

        Options(boolean sortingAllowed) {
            this.sortingAllowed = sortingAllowed;
        }

        public boolean isSortingAllowed() {
            return sortingAllowed;
        }
    }
}
