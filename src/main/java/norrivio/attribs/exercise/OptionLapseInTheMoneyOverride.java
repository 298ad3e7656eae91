package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The instruction lets the options lapse although they are in the money.
 */
public class OptionLapseInTheMoneyOverride extends BooleanAttribute
{

    public static final OptionLapseInTheMoneyOverride INSTANCE = new OptionLapseInTheMoneyOverride();

    public OptionLapseInTheMoneyOverride()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, "Lapse In the Money", TagType.NONE);
    }
}
