package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The limit price an attached stop order takes once adjusted to a stop limit order.
 */
public class AdjustedStopLimitPriceHolder extends DoubleAttribute implements ValueHolder
{

    public static final AdjustedStopLimitPriceHolder INSTANCE = new AdjustedStopLimitPriceHolder();

    public AdjustedStopLimitPriceHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ADJUSTED_STOP_FIELDS, -1, "Adjusted Limit Price", TagType.NONE);
    }
}
