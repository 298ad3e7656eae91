package scanner;

import java.util.ArrayList;

/**
 * The columns of a scanner layout, in display order, with the column the scan sorts on and
 * the sort order ("asc" or "desc") the scan type names for it.
 */
public class Columns extends ArrayList<Column>
{
	private int columnId;
	private String sortOrder;
	private boolean customizable = true;

	public Columns() {
	}

	public Columns(int columnId, String sortOrder) {
		this.columnId = columnId;
		this.sortOrder = sortOrder;
	}

	public Columns copy() {
		Columns copy = new Columns(columnId, sortOrder);
		copy.customizable = customizable;
		for (Column column : this) {
			copy.add(column.copy());
		}
		return copy;
	}

	public static boolean areEqual(Columns a, Columns b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Adds a shown column of the id, unless the id is there already. */
	public Column addColumn(int id) {
		Column column = getColumn(id);
		if (column == null) {
			column = new Column(id);
			add(column);
		}
		return column;
	}

	/** The column of the layout column id, or null. */
	public Column getColumn(int id) {
		for (Column column : this) {
			if (column.getId() == id) {
				return column;
			}
		}
		return null;
	}

	/** The column that shows the scan's field of the index, or null. */
	public Column getByIndex(int index) {
		for (Column column : this) {
			if (column.getIndex() == index) {
				return column;
			}
		}
		return null;
	}

	public boolean containsIndex(int index) {
		return getByIndex(index) != null;
	}

	public int countColumns() {
		return size();
	}

	public void clearSorts() {
		for (Column column : this) {
			column.setSorts(null);
		}
	}

	/** The id of the column the scan type sorts on, 0 for none. */
	public int getColumnId() {
		return columnId;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	/** The direction of the sort order: "asc" or "desc". */
	public String getSortDirection() {
		return sortOrder;
	}

	/** Whether the user may change these columns (and the scan's sorts go onto them). */
	public boolean isCustomizable() {
		return customizable;
	}

	public void setCustomizable(boolean customizable) {
		this.customizable = customizable;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Columns) || !super.equals(o)) {
			return false;
		}
		Columns c = (Columns) o;
		return columnId == c.columnId && customizable == c.customizable && jutils.Log.areEqual(sortOrder, c.sortOrder);
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + columnId;
	}
}
