package feature.configure.data_holders;

import java.util.List;

/**
 * A settings list that the configuration pages grow: a new item after a position, or given items
 * at the end.
 *
 * @param <T> type of the items
 */
public interface InsertableList<T> {

    /** Inserts a new item right after the index; -1 inserts at the front. */
    void insertAfter(int index);

    /** Appends the items; true when the list changed. */
    boolean addItems(List<T> items);
}
