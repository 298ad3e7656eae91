package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The order type of a delta neutral order's hedge; an order holding one is delta neutral.
 */
public class DeltaNeutralOrderType extends StringAttribute
{

    public static final DeltaNeutralOrderType INSTANCE = new DeltaNeutralOrderType();

    public DeltaNeutralOrderType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Delta Neutral Order Type", TagType.DELTA_NEUTRAL);
    }

    /** Whether the order (may be null) holds a hedge order type. */
    public static boolean isDeltaNeutral(OpenOrder openOrder)
    {
        if (openOrder == null) {
            return false;
        }
        DeltaNeutralOrderType own = openOrder.getAttributes().get(DeltaNeutralOrderType.class);
        return own != null && !own.isValueEmpty();
    }
}
