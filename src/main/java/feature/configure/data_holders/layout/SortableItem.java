package feature.configure.data_holders.layout;

/**
 * An item of a {@link GroupedItemListPanel}: it names the groups it is listed under and the value
 * that marks it in the list.
 *
 * @param <Group> type of label the items are grouped by
 */
public interface SortableItem<Group> {

    /** The group the item is listed under first, or null for an ungrouped item. */
    Group getGroup();

    /** Every group the item is listed under. */
    Iterable<Group> getGroups();

    /** False for an item that is listed only while grouping shows every item. */
    boolean isGroupable();

    /** The value shown beside the item; an item with a non-empty value gets the sort icon. */
    String getValue();
}
