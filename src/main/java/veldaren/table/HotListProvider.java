package veldaren.table;

/**
 * Supplies the entries of an editor combo's hot list (the preset values its popup offers). A
 * combo keeps the provider its editor hands to initHotList.
 *
 * @param <T> the type of the hot list entries
 */
public interface HotListProvider<T> {
}
