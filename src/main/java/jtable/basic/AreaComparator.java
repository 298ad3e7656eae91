package jtable.basic;

/**
 * Marks a column whose cells are compared by the area they take, such as gradient indicators.
 */
public interface AreaComparator {
}
