package veldaren;

/**
 * A column of a table as the panels that hold the table look it up: the column's key and the
 * header text it shows.
 */
public class TableColumnInfo {

	private final String key;
	private final String title;

	public TableColumnInfo(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		return title;
	}
}
