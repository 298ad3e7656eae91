package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How many of the position's options the instruction lets lapse.
 */
public class OptionLapseQuantity extends IntegerAttribute
{

    public static final OptionLapseQuantity INSTANCE = new OptionLapseQuantity();

    public OptionLapseQuantity()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, false, "Lapse Quantity", TagType.NONE);
    }
}
