package feature.details.common;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The choice of an order type section of the details: on when the order is of the section's type.
 */
public class OrderTypeSelector extends BooleanAttribute {

	public static final OrderTypeSelector INSTANCE = new OrderTypeSelector();

	public OrderTypeSelector() {
		super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Order Type", TagType.NONE);
	}
}
