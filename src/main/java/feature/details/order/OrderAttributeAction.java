/*
 * An ActionException that carries a selected value, together with a helper that takes the
 * attribute out of an order node for error reporting.
 */
package feature.details.order;

import feature.details.common.AttributeNode;

import norrivio.Attribute;

import trader.action.ActionException;

public class OrderAttributeAction extends ActionException {

	public OrderAttributeAction(String selectedValue) {
		super(selectedValue);
	}

	public static Attribute<?> extractAttribute(OrderNode node) {
		Attribute<?> attribute;

		boolean b = AbstractOrderDetail.isInitialized();

		// While the shared initialized flag is true, a node that is not an AttributeNode yields
		// null; with the flag false, the node must be an AttributeNode.
		boolean is = b && !(node instanceof AttributeNode);
		if (!is) {
			attribute = ((AttributeNode)node).getAttribute();
		} else {
			attribute = null;
		}
		return attribute;
	}
}
