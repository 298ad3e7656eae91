package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The user's own reference text for the order.
 */
public class OrderRef extends StringAttribute
{

    public static final OrderRef INSTANCE = new OrderRef();

    public OrderRef()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Order Ref", TagType.NONE);
    }
}
