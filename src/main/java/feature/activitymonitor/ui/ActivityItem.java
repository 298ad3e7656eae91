package feature.activitymonitor.ui;

import jclient.OpenOrder;
import jclient.Position;

/**
 * How a row of an activity view hangs in the tree of attached orders: the row it is attached
 * under (itself for a row at the top), and whether it is linked to that row (one of its OCO
 * group) rather than attached as its child.
 */
public class ActivityItem {

	private final Position position;
	private final boolean linked;

	public ActivityItem(Position position, boolean linked) {
		this.position = position;
		this.linked = linked;
	}

	/** The row this item's row is attached under. */
	public Position getPosition() {
		return position;
	}

	/** The order of the row attached under; null for a row without one. */
	public OpenOrder getOrder() {
		return position == null ? null : position.getOrder();
	}

	public boolean isLinked() {
		return linked;
	}
}
