package feature.activitymonitor.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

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

	/**
	 * The orders part of the activity monitor: the session's orders under the completed orders
	 * page's toolbar button.
	 */
	public static JPanel createPanel(ActivityOrdersModel orders) {
		OrdersActivityTable table = new OrdersActivityTable(orders);
		table.setAutoCreateColumnsFromModel(true); // the layout's columns
		table.createDefaultColumnsFromModel();
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		toolbar.add(orders.getCompletedOrders().getOrCreateButton().getComponent());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(toolbar, BorderLayout.NORTH);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}
}
