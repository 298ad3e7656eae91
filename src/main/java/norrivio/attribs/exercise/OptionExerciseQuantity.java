package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How many of the position's options the instruction exercises.
 */
public class OptionExerciseQuantity extends IntegerAttribute
{

    public static final OptionExerciseQuantity INSTANCE = new OptionExerciseQuantity();

    public OptionExerciseQuantity()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, false, "Exercise Quantity", TagType.NONE);
    }
}
