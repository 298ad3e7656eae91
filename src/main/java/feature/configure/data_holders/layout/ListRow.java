package feature.configure.data_holders.layout;

import java.awt.event.MouseEvent;

/**
 * A row of a {@link GroupedItemListPanel}: a group header, an item or a group's "more" row. Rows
 * sort by their text, ignoring case.
 */
abstract class ListRow implements Comparable<ListRow> {

	/** Handles a click on the row. */
	abstract void handleMouseEvent(MouseEvent mouseEvent);

	/** The tool tip shown while the mouse is over the row; null for none. */
	String getTooltip() {
		return null;
	}

	@Override
	public int compareTo(ListRow other) {
		return String.CASE_INSENSITIVE_ORDER.compare(toString(), other.toString());
	}
}
