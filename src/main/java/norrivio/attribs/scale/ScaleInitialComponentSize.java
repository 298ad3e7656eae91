package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The size of a scale order's first component.
 */
public class ScaleInitialComponentSize extends IntegerAttribute
{

    public static final ScaleInitialComponentSize INSTANCE = new ScaleInitialComponentSize();

    public ScaleInitialComponentSize()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, false, "Initial Component", TagType.NONE);
    }
}
