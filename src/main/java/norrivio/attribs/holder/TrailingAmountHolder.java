package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The distance a trailing stop order keeps from the market.
 */
public class TrailingAmountHolder extends DoubleAttribute implements ValueHolder
{

    public static final TrailingAmountHolder INSTANCE = new TrailingAmountHolder();

    public TrailingAmountHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Trailing Amount", TagType.NONE);
    }
}
