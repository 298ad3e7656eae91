package feature.details.order;

/**
 * A node of the order details tree: an order type, an attribute or a group of them.
 */
public interface OrderNode {

	/**
	 * @return whether the node applies to the order being edited
	 */
	boolean isApplicable();

	/**
	 * @return whether the node stands for an order, not only a group of settings
	 */
	boolean hasOrder();

	/**
	 * @return whether the node has details to show in the simple wizard
	 */
	boolean hasDetails();
}
