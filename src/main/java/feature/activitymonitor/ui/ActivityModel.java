package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.Position;

/**
 * The rows of an activity view in display order, and for each row the item that tells which row
 * it is attached under.
 */
public class ActivityModel {

	private final List<Position> rows = new ArrayList<Position>();
	private final Map<Position, ActivityItem> items = new HashMap<Position, ActivityItem>();

	/** Appends a row at the top of the tree. */
	public void add(Position row) {
		add(row, row, false);
	}

	/** Appends a row attached under parent (linked: as one of its OCO group). */
	public void add(Position row, Position parent, boolean linked) {
		rows.add(row);
		items.put(row, new ActivityItem(parent == null ? row : parent, linked));
	}

	public void remove(Position row) {
		rows.remove(row);
		items.remove(row);
	}

	public List<Position> getRows() {
		return rows;
	}

	/** The item of the row; null for a row not in the model. */
	public ActivityItem getItem(Position row) {
		return items.get(row);
	}

	/** The items from the top of the tree down to the row's own item; empty for a row not in the model. */
	public List<ActivityItem> getItems(Position row) {
		List<ActivityItem> result = new ArrayList<ActivityItem>();
		ActivityItem item = items.get(row);
		while (item != null && !result.contains(item)) {
			result.add(0, item);
			Position parent = item.getPosition();
			item = parent == row ? null : items.get(parent);
			row = parent;
		}
		return result;
	}

	/** Whether any row is attached under the row. */
	public boolean hasChildren(Position row) {
		for (Map.Entry<Position, ActivityItem> entry : items.entrySet()) {
			if (entry.getKey() != row && entry.getValue().getPosition() == row) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The index of the first row attached under the row (deep: at any depth), only rows of its
	 * instrument if filterForInstrument; -1 for none.
	 */
	public int firstRowIndex(Position row, boolean filterForInstrument, boolean deep) {
		for (int idx = 0; idx < rows.size(); idx++) {
			if (isUnder(rows.get(idx), row, filterForInstrument, deep)) {
				return idx;
			}
		}
		return -1;
	}

	/** The index of the last row attached under the row, as firstRowIndex; -1 for none. */
	public int lastRowIndex(Position row, boolean filterForInstrument, boolean deep) {
		for (int idx = rows.size() - 1; idx >= 0; idx--) {
			if (isUnder(rows.get(idx), row, filterForInstrument, deep)) {
				return idx;
			}
		}
		return -1;
	}

	private boolean isUnder(Position candidate, Position row, boolean filterForInstrument, boolean deep) {
		if (candidate == row) {
			return false;
		}
		if (filterForInstrument && !sameInstrument(candidate.getInstrument(), row.getInstrument())) {
			return false;
		}
		Position current = candidate;
		ActivityItem item = items.get(current);
		while (item != null && item.getPosition() != current) {
			if (item.getPosition() == row) {
				return true;
			}
			if (!deep) {
				return false;
			}
			current = item.getPosition();
			item = items.get(current);
		}
		return false;
	}

	private static boolean sameInstrument(Instrument2 a, Instrument2 b) {
		return a == b || (a != null && a.equals(b));
	}
}
