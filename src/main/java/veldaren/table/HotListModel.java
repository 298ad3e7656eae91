package veldaren.table;

/**
 * A hot list provider that also holds the entries it supplies.
 *
 * @param <T> the type of the hot list entries
 */
public interface HotListModel<T> extends HotListProvider<T> {
}
