package feature.details.common;

/**
 * A node of a details tree: it may apply to the order shown and be enabled for it, and it takes
 * the order's state when the tree is bound to an order.
 */
public interface DetailsNode {
	boolean isApplicable();

	boolean isEnabled();

	void bindState(OrderState orderState);
}
