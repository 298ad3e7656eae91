package jtable.basic;

/**
 * Hears rows being added to and removed from a {@link BranchFlags} table.
 *
 * @param <R> the row type
 */
public interface RowListener<R> {
    void onRowAdded(R row);

    void onRowRemoved(R row);
}
