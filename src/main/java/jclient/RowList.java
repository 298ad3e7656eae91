package jclient;

import java.util.Collection;

/**
 * A list of table rows, such as a sorted copy of a table's rows: the list of rows of the table
 * package, made with room for a given number of rows.
 */
public class RowList extends jtable.basic.RowList<Position>
{
	private static final long serialVersionUID = 1L;

	public RowList() {
	}

	/**
	 * An empty list with room for the given number of rows.
	 */
	public RowList(int capacity) {
		ensureCapacity(capacity);
	}

	public RowList(Collection<? extends Position> rows) {
		super(rows);
	}
}
