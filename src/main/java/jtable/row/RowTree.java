package jtable.row;

import java.util.ArrayList;
import java.util.List;

/**
 * The row tree of a portfolio table: account, model and group rows with their positions.
 */
public class RowTree extends RowModel {
    /** @return the children of the row, in order */
    @SuppressWarnings("unchecked")
    public static <T> List<T> childrenOf(Object row) {
        return (List<T>) (List<?>) children(row);
    }

    /** Adds a top row. */
    public void add(Object row) {
        addTopRow(row);
    }

    public void addChild(Object parent, Object child) {
        add(parent, child);
    }

    public void addChildRow(Object parent, Object child, int index) {
        insert(parent, child, index);
    }

    public Object getParentRow(Object row) {
        return getParent(row);
    }

    /** @return the row with the key, or null */
    public Object getRow(String key) {
        return find(key);
    }

    /** @return every row of the tree as it is now, parents before their children */
    public List<Object> snapshot() {
        return new ArrayList<>(allRows().asList());
    }
}
