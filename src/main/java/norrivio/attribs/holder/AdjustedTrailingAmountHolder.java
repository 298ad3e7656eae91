package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The trailing amount an attached stop order takes once adjusted to a trailing order.
 */
public class AdjustedTrailingAmountHolder extends DoubleAttribute implements ValueHolder
{

    public static final AdjustedTrailingAmountHolder INSTANCE = new AdjustedTrailingAmountHolder();

    public AdjustedTrailingAmountHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ADJUSTED_STOP_FIELDS, -1, "Adjusted Trailing Amount", TagType.NONE);
    }
}
