package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The exercise instruction (a jfix.FixOptionExercise code) of an option execution.
 */
public class OptionExerciseAttrib extends StringAttribute
{

    public static final OptionExerciseAttrib INSTANCE = new OptionExerciseAttrib();

    public OptionExerciseAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Option Exercise", TagType.NONE);
    }
}
