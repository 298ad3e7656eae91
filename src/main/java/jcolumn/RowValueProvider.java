package jcolumn;

import jclient.Position;

/**
 * Supplies the value a column shows for a row.
 */
public abstract class RowValueProvider {

    /** The value of the row, or null when it has none. */
    public abstract Object value(Position position);
}
