package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jutils.Log;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the order's own total size (its quantity).
 */
public class SizeHolder extends IntegerAttribute implements ValueHolder
{
    public static final SizeHolder INSTANCE = new SizeHolder();
    public static final SizeHolder SIZE = INSTANCE;
    public static final SizeHolder TOTAL = INSTANCE;

    public SizeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Size", TagType.NONE);
    }

    /** Whether the order's total size is set: a valid quantity above zero. */
    public boolean isSet(OpenOrder openOrder)
    {
        double quantity = openOrder.getQuantity();
        return Log.isValid(quantity) && quantity > 0;
    }
}
