package jtable.layout;

/**
 * Brings the values of a layout row up to date, column by column.
 */
public interface ArrayUpdater {
    /** @param values the row's values, by column, changed in place */
    void update(Object[] values);
}
