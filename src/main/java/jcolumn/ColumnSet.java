package jcolumn;

import java.awt.event.MouseEvent;

import jclient.Position;

/**
 * A set of columns that joins the columns of layouts: it may add its columns to the order and
 * ticker rows, and it answers for the cells of its columns.
 */
public interface ColumnSet {

    void prepareOrderColumns(OrderColumns columns);

    void extendOrderColumns(OrderColumns columns);

    void prepareTickerColumns(TickerColumns columns);

    void extendTickerColumns(TickerColumns columns);

    /** True when the set handles the cell of the column for the row. */
    boolean appliesTo(Layout layout, Column column, Position position);

    /** Handles a click on the cell; true when it was handled. */
    boolean onClick(Layout layout, Column column, Position position, MouseEvent event);

    /** The value of the cell as the set shows it. */
    <T> T adjust(Layout layout, Column column, Position position, T value);

    /** The tooltip of the cell. */
    String getText(Layout layout, Column column, Position position, String text);
}
