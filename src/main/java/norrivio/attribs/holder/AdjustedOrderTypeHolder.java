package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jibtypes.OrderType;

import trader.common.tag.TagType;

/**
 * The order type an attached stop order becomes once its trigger is reached (the adjusted order
 * type): the code of an OrderType.
 */
public class AdjustedOrderTypeHolder extends StringAttribute implements ValueHolder
{

    public static final AdjustedOrderTypeHolder INSTANCE = new AdjustedOrderTypeHolder();

    public AdjustedOrderTypeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ADJUSTED_STOP_FIELDS, -1, "Adjusted Order Type", TagType.NONE);
    }

    /** The adjusted order type, null when none is set. */
    public OrderType getOrderType()
    {
        return isValueEmpty() ? null : OrderType.fromCode(getValue());
    }
}
