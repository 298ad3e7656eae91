package feature.details.order.components;

import feature.details.common.OrderContext;

/**
 * The texts that an order's details show for the order: a text stands as it is, an absent one as
 * an empty text.
 */
public final class OrderTextFormatter {

	private OrderTextFormatter() {
	}

	public static String format(OrderContext context, String text) {
		return text == null ? "" : text;
	}
}
