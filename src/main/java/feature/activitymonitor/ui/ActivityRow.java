package feature.activitymonitor.ui;

import java.util.List;

import jclient.Position;

/**
 * The rows that an activity view shows, as their owner: a row added here names it as its owner,
 * so that renderers find the view and its model from the row.
 */
public class ActivityRow {

	private final ActivityView view;

	public ActivityRow(ActivityView view) {
		this.view = view;
	}

	public ActivityView getView() {
		return view;
	}

	/** Appends the row attached under parent (the row itself at the top). */
	public void add(Position row, Position parent, boolean linked) {
		row.setOwner(this);
		view.getModel().add(row, parent, linked);
	}

	public List<Position> getRows() {
		return view.getModel().getRows();
	}

	/** The row's index among the rows; -1 for a row not shown. */
	public int rowIndexOf(Position row) {
		return getRows().indexOf(row);
	}
}
