package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The limit price's distance from the stop price, for stop limit orders.
 */
public class LimitPriceOffset extends DoubleAttribute
{

    public static final LimitPriceOffset INSTANCE = new LimitPriceOffset();

    public LimitPriceOffset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Limit Price Offset", TagType.NONE);
    }
}
