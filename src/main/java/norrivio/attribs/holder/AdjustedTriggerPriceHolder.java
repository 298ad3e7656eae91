package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The price that, once reached, adjusts an attached stop order.
 */
public class AdjustedTriggerPriceHolder extends DoubleAttribute implements ValueHolder
{

    public static final AdjustedTriggerPriceHolder INSTANCE = new AdjustedTriggerPriceHolder();

    public AdjustedTriggerPriceHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ADJUSTED_STOP_FIELDS, -1, "Trigger Price", TagType.NONE);
    }
}
