package jtable.layout;

import jclient.Position;

/**
 * Picks the rows a layout table shows.
 */
public interface RowPredicate {
    boolean test(Position row);
}
