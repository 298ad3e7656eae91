package scanner;

import scanner.sidecar.vehicle.ScannerSortList;

/**
 * A column of a scanner layout: the layout column id (which is also the index of the scan's
 * field it shows), its title, whether it is shown and pinned, the format of its values and
 * the sorts that the scan can apply on it.
 */
public class Column
{
	/** What a column shows: numbers can be drawn as gradients, text can't. */
	public enum Type
	{
		NUMBER(true),
		TEXT(false);

		private final boolean gradientSupported;

		Type(boolean gradientSupported) {
			this.gradientSupported = gradientSupported;
		}

		public boolean isGradientSupported() {
			return gradientSupported;
		}
	}

	private final int id;
	private String title;
	private boolean visible = true;
	private boolean pinned;
	private Object format;
	private Type type = Type.NUMBER;
	private ScannerSortList sorts;

	/** A column as the settings reader makes it, before it reads the column's fields. */
	private Column() {
		this(0);
	}

	public Column(int id) {
		this.id = id;
	}

	public Column(int id, String title, boolean visible) {
		this(id);
		this.title = title;
		this.visible = visible;
	}

	public Column copy() {
		Column copy = new Column(id, title, visible);
		copy.pinned = pinned;
		copy.format = format;
		copy.type = type;
		copy.sorts = sorts != null ? sorts.copy() : null;
		return copy;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isPinned() {
		return pinned;
	}

	public Object getFormat() {
		return format;
	}

	public Type getType() {
		return type;
	}

	public Type getColumnType() {
		return type;
	}

	public ScannerSortList getSorts() {
		return sorts;
	}

	public void setSorts(ScannerSortList sorts) {
		this.sorts = sorts;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Column)) {
			return false;
		}
		Column c = (Column) o;
		return id == c.id && visible == c.visible && pinned == c.pinned
				&& jutils.Log.areEqual(title, c.title)
				&& ScannerSortList.areEqualLists(sorts, c.sorts);
	}

	@Override
	public int hashCode() {
		return id;
	}
}
