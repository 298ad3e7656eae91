package jtable.rowitem;

/**
 * The table a row is rendered or clicked in, as the row's hooks see it.
 */
public interface TableRowContext {
}
