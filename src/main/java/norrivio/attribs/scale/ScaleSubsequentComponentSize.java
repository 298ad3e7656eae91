package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The size of each later component of a scale order.
 */
public class ScaleSubsequentComponentSize extends IntegerAttribute
{

    public static final ScaleSubsequentComponentSize INSTANCE = new ScaleSubsequentComponentSize();

    public ScaleSubsequentComponentSize()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, false, "Subsequent Components", TagType.NONE);
    }
}
