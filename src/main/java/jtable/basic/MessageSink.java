package jtable.basic;

/**
 * The rows of a {@link BranchFlags} table, in display order.
 *
 * @param <R> the row type
 */
public interface MessageSink<R> extends RowCollection<R> {
}
