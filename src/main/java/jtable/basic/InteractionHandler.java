package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * Follows the press and release of the mouse on the cells of a table: a click counts for a cell
 * only when the mouse was pressed and released on that same cell.
 */
class InteractionHandler {
    private final MouseHandler<?> table;
    private int pressedRow = -1;
    private int pressedColumn = -1;
    private int releasedRow = -1;
    private int releasedColumn = -1;

    InteractionHandler(MouseHandler<?> table) {
        this.table = table;
    }

    void pressCell(int row, int column, MouseEvent e) {
        pressedRow = row;
        pressedColumn = column;
        releasedRow = -1;
        releasedColumn = -1;
    }

    void releaseCell(int row, int column, MouseEvent e) {
        releasedRow = row;
        releasedColumn = column;
    }

    /** @return true if the mouse was pressed and released on the cell */
    boolean isHandled(int row, int column) {
        return pressedRow == row && pressedColumn == column && releasedRow == row && releasedColumn == column;
    }

    /** @return true if the click may reach the cell: it was pressed and released there, on a live table */
    boolean canClickCell(int row, int column, MouseEvent e) {
        return table.isEnabled() && isHandled(row, column);
    }

    void reset() {
        pressedRow = -1;
        pressedColumn = -1;
        releasedRow = -1;
        releasedColumn = -1;
    }

    void dispose() {
        reset();
    }
}
