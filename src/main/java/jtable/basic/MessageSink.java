package jtable.basic;

import java.util.List;

/**
 * The rows of a {@link BranchFlags} table, in display order.
 *
 * @param <R> the row type
 */
public interface MessageSink<R> extends RowCollection<R> {
    /** @return the rows as a list; rows added to it are rows of the table, as {@link #asList()} hands it out */
    default List<R> getItems() {
        return asList();
    }
}
