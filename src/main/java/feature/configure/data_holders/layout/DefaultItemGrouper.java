package feature.configure.data_holders.layout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the items whose text, or the name of one of their groups, holds the filter text, ignoring
 * case.
 */
class DefaultItemGrouper<Item extends SortableItem> implements ItemGrouper<Item, Collection<? extends Item>> {
	private final GroupedItemListPanel panel;
	private String filter = "";

	DefaultItemGrouper(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void setFilter(String filter) {
		this.filter = filter == null ? "" : filter.toLowerCase(Locale.ROOT);
	}

	@Override
	public Collection<? extends Item> filter(Collection<? extends Item> items) {
		List<Item> matches = new ArrayList<Item>();
		for (Item item : items) {
			if (matches(String.valueOf(item)) || matchesGroup(item)) {
				matches.add(item);
			}
		}
		return matches;
	}

	private boolean matchesGroup(SortableItem item) {
		for (Object group : item.getGroups()) {
			if (!panel.isUngrouped((Comparable) group) && matches(String.valueOf(group))) {
				return true;
			}
		}
		return false;
	}

	private boolean matches(String text) {
		return text.toLowerCase(Locale.ROOT).contains(filter);
	}
}
