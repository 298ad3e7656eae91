package norrivio.attribs.exercise;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The user set the instruction by hand: the suggestion no longer replaces it.
 */
public class OptionExerciseSuggestionFrozen extends BooleanAttribute
{

    public static final OptionExerciseSuggestionFrozen INSTANCE = new OptionExerciseSuggestionFrozen();

    public OptionExerciseSuggestionFrozen()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OPTION_EXERCISE, -1, "Suggestion Frozen", TagType.NONE);
    }
}
