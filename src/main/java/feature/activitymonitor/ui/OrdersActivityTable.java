package feature.activitymonitor.ui;

import jclient.CustomTable;
import jclient.PositionModel;

/**
 * The table that shows the orders of an activity monitor: mouse events reach it at once, even
 * while a press on the orders panel is pending.
 */
public class OrdersActivityTable extends CustomTable {

	public OrdersActivityTable(PositionModel model) {
		super(model);
	}
}
