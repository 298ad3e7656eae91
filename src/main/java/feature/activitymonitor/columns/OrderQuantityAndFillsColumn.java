package feature.activitymonitor.columns;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Column;

/**
 * The quantity column of an order row: the order's quantity, and once it has fills, the filled
 * part of it ("filled/quantity").
 */
public class OrderQuantityAndFillsColumn extends Column {
	private static final NumberFormat QUANTITY_FORMAT = new DecimalFormat("#,##0.####");

	public OrderQuantityAndFillsColumn(int id) {
		super(id);
	}

	/**
	 * @return true for a row that shows a plain quantity: one without an order, or whose order has
	 * no fill yet
	 */
	public static boolean isSimple(Position row) {
		OpenOrder order = row.getOrder();
		return order == null || order.getFilled() == 0;
	}

	/**
	 * @return the quantity of the row's order, or 0 for a row without one
	 */
	public double getQuantity(Position row) {
		OpenOrder order = row.getOrder();
		return order == null ? 0 : order.getQuantity();
	}

	public String formatQuantity(double quantity) {
		return QUANTITY_FORMAT.format(quantity);
	}

	@Override
	public Object getValue(Position row) {
		OpenOrder order = row.getOrder();
		if (order == null) {
			return null;
		}
		if (isSimple(row)) {
			return formatQuantity(order.getQuantity());
		}
		return formatQuantity(order.getFilled()) + "/" + formatQuantity(order.getQuantity()); // $NON-NLS-1$
	}
}
