package jtable.basic;

/**
 * Marks a table that observes its rows of type R.
 *
 * @param <R> the row type
 */
public interface RowObserver<R> {
}
