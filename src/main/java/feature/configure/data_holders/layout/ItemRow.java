package feature.configure.data_holders.layout;

import java.awt.event.MouseEvent;

/**
 * The row of one item, listed under a group or, with no group, in the flat list or the shown list.
 * A double click adds the item.
 */
class ItemRow extends ListRow {
	private final GroupedItemListPanel panel;
	private final SortableItem item;
	private final ItemCellRenderer renderer;

	ItemRow(GroupedItemListPanel panel, SortableItem item, ItemGroup group, ItemCellRenderer renderer) {
		this.panel = panel;
		this.item = item;
		this.renderer = renderer;
	}

	SortableItem getItem() {
		return item;
	}

	ItemCellRenderer getRenderer() {
		return renderer;
	}

	@Override
	void handleMouseEvent(MouseEvent mouseEvent) {
		if (mouseEvent.getClickCount() == 2) {
			panel.onAdd();
		}
	}

	@Override
	public String toString() {
		return String.valueOf(item);
	}
}
