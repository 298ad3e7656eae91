package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The venue an option exercise was made at, as the order server reports it.
 */
public class OptionExerciseVenue extends StringAttribute
{

    public static final OptionExerciseVenue INSTANCE = new OptionExerciseVenue();

    public OptionExerciseVenue()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, "Exercise Venue", TagType.NONE);
    }
}
