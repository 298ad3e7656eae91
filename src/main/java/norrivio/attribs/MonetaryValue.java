package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The cash amount an order is sized by, instead of a number of shares.
 */
public class MonetaryValue extends DoubleAttribute
{

    public static final MonetaryValue INSTANCE = new MonetaryValue();

    public MonetaryValue()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Monetary Value", TagType.NONE);
    }

    /** Takes the amount off the order, which goes back to being sized in shares. */
    public void remove(OpenOrder openOrder)
    {
        openOrder.getAttributes().remove(MonetaryValue.class);
    }
}
