package jtable.row;

import jtable.basic.RowCollection;

/**
 * Rows that form a tree; they are sorted per parent, not as one flat list.
 *
 * @param <R> the row type
 */
public interface TreeRows<R> extends RowCollection<R> {
}
