package jtable.basic;

/**
 * Marks a table part, table or column, that takes part in the focus handling of the tables.
 */
public interface FocusAware {
}
