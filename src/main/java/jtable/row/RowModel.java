package jtable.row;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import jcolumn.Column;

import jtable.basic.RowCollection;
import jtable.basic.RowList;

/**
 * Rows that form a tree: top rows, each with its children, shown while their parent is expanded.
 * As a {@link RowCollection} it holds the rows that are shown, in order. Rows are found by key.
 */
public interface RowModel extends RowCollection<Object>, RowOwner {
    /** @return the children of the row in the model it was added to, in order */
    static RowList<Object> children(Object row) {
        RowModel model = Owners.MODELS.get(row);
        return model == null ? new RowList<>() : model.childRows(row);
    }

    /** Remembers the model a row was added to, for {@link #children(Object)}. */
    final class Owners {
        static final Map<Object, RowModel> MODELS = Collections.synchronizedMap(new WeakHashMap<>());

        private Owners() {
        }

        /** @return the model the row was added to, or null */
        public static RowModel get(Object row) {
            return MODELS.get(row);
        }

        public static void add(Object row, RowModel model) {
            MODELS.put(row, model);
        }

        public static void remove(Object row) {
            MODELS.remove(row);
        }
    }

    /** @return the children of the row, in order */
    RowList<Object> childRows(Object row);

    void addTopRow(Object row);

    /** Adds the row as a top row. */
    default void addRow(Object row) {
        addTopRow(row);
    }

    /** Adds the child as the parent's last child. */
    void add(Object parent, Object child);

    /** Puts the child among the parent's children at the index, or last past the end. */
    void insert(Object parent, Object child, int index);

    void setExpanded(Object row, boolean expanded);

    /** @return the row with the key, or null */
    Object find(String key);

    /** @return every row of the tree, shown or not, parents before their children */
    RowCollection<Object> allRows();

    /** Starts following the rows' data. */
    void activate();

    /** Stops following the rows' data. */
    void deactivate();

    void destroy();

    int getColumnCount();

    /** @return the column at the index, or null; the row is not used */
    Column getColumn(int column, int row);
}
