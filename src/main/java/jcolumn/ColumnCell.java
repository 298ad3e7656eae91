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

    /** Fills the cell's component from the contract of the row, drawn in the row's state. */
    void render(jclient.Position row, Component component, jclient.Instrument2 contract, int rowState);
}
