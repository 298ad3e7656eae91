package jclient;

/**
 * Where a requested definition goes in a page: the page, the row (by the id of its Position),
 * and whether the row's instrument is replaced in place or a ready Position is handed over.
 * CURRENT stands for the current row of the current page.
 */
public class PageLocation
{
	public static final PageLocation CURRENT = new PageLocation(-1, -1, null, false);

	private final int pageId;
	private final int rowKey;
	private final Position position;
	private final boolean inPlace;

	public PageLocation(int pageId, int rowKey, Position position, boolean inPlace) {
		this.pageId = pageId;
		this.rowKey = rowKey;
		this.position = position;
		this.inPlace = inPlace;
	}

	public int getPageId() {
		return pageId;
	}

	public int getRowKey() {
		return rowKey;
	}

	public Position getPosition() {
		return position;
	}

	public boolean hasPosition() {
		return position != null;
	}

	public boolean isInPlace() {
		return inPlace;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PageLocation)) {
			return false;
		}
		PageLocation other = (PageLocation) o;
		return pageId == other.pageId && rowKey == other.rowKey;
	}

	@Override
	public int hashCode() {
		return 31 * pageId + rowKey;
	}

	@Override
	public String toString() {
		return "page " + pageId + " row " + rowKey + (inPlace ? " in place" : "");
	}
}
