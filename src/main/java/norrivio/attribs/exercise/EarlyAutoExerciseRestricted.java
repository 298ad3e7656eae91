package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The options are not to be exercised early by the automatic exercise.
 */
public class EarlyAutoExerciseRestricted extends BooleanAttribute
{

    public static final EarlyAutoExerciseRestricted INSTANCE = new EarlyAutoExerciseRestricted();

    public EarlyAutoExerciseRestricted()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, "Early Auto Exercise Restricted", TagType.NONE);
    }
}
