package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The instruction exercises the options although they are out of the money.
 */
public class OptionExerciseOutOfTheMoneyOverride extends BooleanAttribute
{

    public static final OptionExerciseOutOfTheMoneyOverride INSTANCE = new OptionExerciseOutOfTheMoneyOverride();

    public OptionExerciseOutOfTheMoneyOverride()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, "Exercise Out of the Money", TagType.NONE);
    }
}
