package jtable.basic;

/**
 * Marks a table whose view can be locked at a row.
 */
public interface ViewLockable {
}
