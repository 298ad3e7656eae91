package feature.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jcolumn.Column;
import jcolumn.quotedetails.TaggedColumn;

/**
 * One entry of a column list: the columns that share a tag name, chosen or left out together. Their
 * ids are the fields the entry shows; a required column locks the entry.
 */
public class ColumnGroupItem {
	private final String name;
	private final List<Integer> columnIds = new ArrayList<Integer>();
	private boolean locked;
	private boolean selected;

	ColumnGroupItem(TaggedColumn column, boolean selected) {
		this.name = column.getTag().getName();
		this.selected = selected;
		add(column);
	}

	void add(TaggedColumn column) {
		columnIds.add(((Column) column).getId());
		locked |= ((Column) column).isRequired();
	}

	public String getName() {
		return name;
	}

	/** @return The ids of the entry's columns, in the order they were added. */
	public List<Integer> getColumnIds() {
		return Collections.unmodifiableList(columnIds);
	}

	/** @return The fields the entry shows: the ids of its columns. */
	public List<Integer> getFields() {
		return getColumnIds();
	}

	/** @return True if a required column keeps the entry from being changed. */
	public boolean isLocked() {
		return locked;
	}

	public boolean isSelected() {
		return selected;
	}

	void setSelected(boolean selected) {
		this.selected = selected;
	}
}
