package jtable.basic;

/**
 * Marks a column whose cells are edited in place.
 */
public interface EditableCells {
}
