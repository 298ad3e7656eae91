package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.List;

import jclient.Position;
import jclient.Row;

import jtable.basic.RowCollection;

/**
 * A summary row of the activity monitor: its total is the sum of the entries collected from the
 * rows it stands for, one entry a contract.
 */
public class ActivityMonitorRow extends Row {

	private final RowCollection<Position> rows;
	private final List<ActivityEntry> entries = new ArrayList<ActivityEntry>();

	public ActivityMonitorRow(Object model, RowCollection<Position> rows) {
		super(model);
		this.rows = rows;
	}

	/** True for the collection of rows that this row sums. */
	public boolean handlesRows(RowCollection<Position> collection) {
		return collection == rows;
	}

	public List<ActivityEntry> getEntries() {
		return entries;
	}

	public void addEntry(ActivityEntry entry, double value) {
		entries.add(value == entry.getValue() ? entry : ActivityEntry.of(entry.getContract(), value));
	}

	public double getTotal() {
		double total = 0;
		for (ActivityEntry entry : entries) {
			total += entry.getValue();
		}
		return total;
	}
}
