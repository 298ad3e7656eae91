package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The order may fill outside regular trading hours.
 */
public class OutsideRth extends BooleanAttribute
{

    public static final OutsideRth INSTANCE = new OutsideRth();

    public OutsideRth()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Outside RTH", TagType.NONE);
    }

    /** Switches the order's flag off, as a new order type needs. */
    public static void reset(OpenOrder openOrder)
    {
        openOrder.setAttribute(OutsideRth.class, false);
    }
}
