package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How much of a scale order's first component has filled.
 */
public class FilledInitialComponentSize extends IntegerAttribute
{

    public static final FilledInitialComponentSize INSTANCE = new FilledInitialComponentSize();

    public FilledInitialComponentSize()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, false, "Filled Initial Component", TagType.NONE);
    }
}
