package jtable.basic;

import java.awt.Component;

/**
 * A step that runs on a cell's component after the column rendered it: {@link #DEFAULT} keeps the
 * cell as rendered, and so does {@link #EMPTY}, the step of columns that have none (the tape's size
 * columns). Columns with their own rule subclass it.
 */
public class ColumnRenderer {
    public static final ColumnRenderer DEFAULT = new ColumnRenderer();

    public static final ColumnRenderer EMPTY = new ColumnRenderer();

    protected ColumnRenderer() {
    }

    /** Called after the cell of the row was rendered into the component. */
    public void apply(Component c, Object row, boolean isSelected) {
        // the cell stays as the column rendered it
    }
}
