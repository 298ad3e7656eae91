package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The position a scale order counts as already held when it starts.
 */
public class ExistingPosition extends IntegerAttribute
{

    public static final ExistingPosition INSTANCE = new ExistingPosition();

    public ExistingPosition()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, false, "Existing Position", TagType.NONE);
    }
}
