package jcolumn;

/**
 * A column that says how delayed or frozen data may color its cells.
 */
public interface CellColoringProvider {

    /** The coloring rule of the cell (an IColumn cell coloring rule). */
    Object getColoringRule(Object row);
}
