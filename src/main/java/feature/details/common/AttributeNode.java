package feature.details.common;

import norrivio.Attribute;

/**
 * A details node that shows one attribute of the order.
 */
public interface AttributeNode extends DetailsNode {
	Attribute<?> getAttribute();
}
