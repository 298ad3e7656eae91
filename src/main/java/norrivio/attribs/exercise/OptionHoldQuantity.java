package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How many of the position's options the instruction holds (neither exercised nor lapsed).
 */
public class OptionHoldQuantity extends IntegerAttribute
{

    public static final OptionHoldQuantity INSTANCE = new OptionHoldQuantity();

    public OptionHoldQuantity()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, false, "Hold Quantity", TagType.NONE);
    }
}
