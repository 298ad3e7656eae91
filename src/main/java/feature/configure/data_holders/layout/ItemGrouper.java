package feature.configure.data_holders.layout;

/**
 * Picks the items that match the search text of a {@link GroupedItemListPanel}.
 *
 * @param <Item> type of the items
 * @param <Items> type of the collections of items
 */
interface ItemGrouper<Item, Items> {

	void setFilter(String filter);

	/** The given items that match the filter, in their order. */
	Items filter(Items items);
}
