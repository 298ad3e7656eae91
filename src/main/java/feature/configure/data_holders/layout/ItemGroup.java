package feature.configure.data_holders.layout;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The header row of a group and the items listed under it. A single click toggles the group. While the
 * group is compact the items its panel accepts are left out and named in the tool tip of the
 * group's "more" row, whose click shows them.
 */
class ItemGroup extends ListRow {
	private final GroupedItemListPanel panel;
	private final Object label;
	private final List items = new ArrayList();
	private final ListRow moreRow = new MoreRow();
	private boolean expanded;
	private boolean compact;
	private boolean animating;
	private int acceptedCount;
	private String tooltip;

	ItemGroup(GroupedItemListPanel panel, Object label, boolean expanded) {
		this.panel = panel;
		this.label = label;
		this.expanded = expanded;
	}

	/** Empties the group before the items are grouped again; the expanded state stays. */
	void reset() {
		items.clear();
		acceptedCount = 0;
		tooltip = null;
	}

	List getItems() {
		return items;
	}

	void countAccepted() {
		acceptedCount++;
	}

	boolean hasHiddenItems() {
		return acceptedCount > 0;
	}

	boolean isExpanded() {
		return expanded;
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** Sets the expanded state the group is next built in. */
	void setInitiallyExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** Shows or hides the rows of the group's items. */
	void setContentVisible(boolean visible) {
		this.expanded = visible;
	}

	boolean isCompact() {
		return compact;
	}

	void setCompact(boolean compact) {
		this.compact = compact;
	}

	boolean isAnimating() {
		return animating;
	}

	void setAnimating(boolean animating) {
		this.animating = animating;
	}

	void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	String getTooltip() {
		return tooltip;
	}

	ListRow getMoreRow() {
		return moreRow;
	}

	@Override
	void handleMouseEvent(MouseEvent mouseEvent) {
		if (mouseEvent.getClickCount() == 1) {
			panel.expandGroups(Collections.singletonList(this), !expanded, null);
		}
	}

	@Override
	public String toString() {
		return String.valueOf(label);
	}

	/** The last row of a compact group: a click shows the items left out. */
	private class MoreRow extends ListRow {
		@Override
		void handleMouseEvent(MouseEvent mouseEvent) {
			panel.animateGroups(Collections.singletonList(ItemGroup.this), false);
		}

		@Override
		String getTooltip() {
			return tooltip;
		}

		@Override
		public String toString() {
			return "...";
		}
	}
}
