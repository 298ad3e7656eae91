package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The margin table of a what-if report: one row a margin item (initial, maintenance, equity
 * with loan...), with its current value, its change and its value after the order.
 */
public class MarginDetails
{
	/** One row of the table. */
	public static final class Row
	{
		private final String name;
		private final String current;
		private final String change;
		private final String after;

		public Row( String name, String current, String change, String after)
		{
			this.name = name;
			this.current = current;
			this.change = change;
			this.after = after;
		}

		public String getName() { return name; }

		public String getCurrent() { return current; }

		public String getChange() { return change; }

		public String getAfter() { return after; }
	}

	private final List<Row> rows = new ArrayList<Row>();

	public void add( Row row)
	{
		rows.add( row);
	}

	public List<Row> getRows() { return Collections.unmodifiableList( rows); }

	public int size() { return rows.size(); }
}
