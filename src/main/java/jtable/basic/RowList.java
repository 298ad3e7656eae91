package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of rows, such as the children of a tree row.
 *
 * @param <R> the row type
 */
public class RowList<R> extends ArrayList<R> {
    private static final long serialVersionUID = 1L;

    public RowList() {
    }

    public RowList(Collection<? extends R> rows) {
        super(rows);
    }
}
