package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Gives a table the grid or no grid.
 */
public final class TableDecorator {
    private TableDecorator() {
    }

    public static void apply(JTable table, boolean grid) {
        table.setShowGrid(grid);
        table.setIntercellSpacing(grid ? new Dimension(1, 1) : new Dimension(0, 0));
    }
}
