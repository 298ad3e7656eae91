package feature.details.order;

import feature.details.common.DetailNode;

/**
 * A node of the order details tree: an order type, an attribute or a group of them.
 */
public interface OrderNode extends DetailNode {

	/**
	 * @return the rules of the node, null for none
	 */
	OrderRule[] getRules();

	/**
	 * @return whether the node stands for an order: it applies to the order being edited
	 */
	default boolean hasOrder() {
		return isApplicable();
	}

	/**
	 * @return whether the node has details to show in the simple wizard: attributes of its own
	 */
	default boolean hasDetails() {
		return hasAttributes();
	}

	/**
	 * Checks the node against the order's state, as check does with a context of that state.
	 */
	default void validate(feature.details.common.OrderState orderState) throws trader.common.TraderException {
		check(new feature.details.common.ElementContext(orderState, isActive()));
	}
}
