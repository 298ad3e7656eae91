package jtable.basic;

/**
 * Told when the columns of a table were sized automatically.
 */
public interface ResizeContext {
    void columnsResized(ActiveTable table);
}
