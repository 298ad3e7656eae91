package jcolumn;

import java.awt.Component;

/**
 * A cell of a column that may have no contract to show.
 */
public interface ColumnCell {

    /** True when the cell's slot has no contract. */
    boolean isEmptyCell();

    /** Empties the cell's component. */
    void clear(Component component);
}
