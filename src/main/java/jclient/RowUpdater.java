package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jcolumn.UpdateKind;

/**
 * The rows that show an instrument's data in a slot of their own: an update of the instrument's
 * record is handed to the row, which stays registered until it is removed.
 */
public class RowUpdater {
	private final Set<PositionRowNode> rows = new CopyOnWriteArraySet<PositionRowNode>();

	public void update(UpdateEvent event, PositionRowNode row, UpdateKind kind) {
		rows.add(row);
		row.handle(new RowUpdate(event.getRecord(), kind == UpdateKind.ROW_CHANGED));
	}

	public void remove(PositionRowNode row) {
		rows.remove(row);
	}

	public boolean contains(PositionRowNode row) {
		return rows.contains(row);
	}
}
