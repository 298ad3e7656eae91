package feature.details.order.ui;

import feature.details.order.OrderNode;

/**
 * An item of a page of the order wizard: the order node it shows, none for the default item.
 */
public class OrderItem {
	public static final OrderItem DEFAULT = new OrderItem(null);

	private final OrderNode node;

	public OrderItem(OrderNode node) {
		this.node = node;
	}

	public OrderNode getNode() {
		return node;
	}

	/** The error a failed check of the item shows on its page: the node's name and the message. */
	public String toError(trader.common.TraderException e) {
		String name = node == null || node.getHeader() == null ? null : node.getHeader().getName();
		return name == null || name.isEmpty() ? e.getMessage() : name + ": " + e.getMessage();
	}
}
