package feature.activityindicator;

import jclient.Order;

/**
 * One line of an order for the logs: side, quantity, description and state, as
 * "BUY 100 IBM (Submitted)".
 */
public final class OrderFormatter
{
	private OrderFormatter() {
	}

	public static String format(final Order order) {
		if (order == null) {
			return "null";
		}
		final double quantity = order.getQuantity();
		final String amount = quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
		return jfix.OrderFormatter.formatSide(order.getSide()) + " " + amount + " " + order.description()
				+ " (" + order.getState() + ")";
	}
}
