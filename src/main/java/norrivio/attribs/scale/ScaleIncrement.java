package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The price step between a scale order's components.
 */
public class ScaleIncrement extends DoubleAttribute
{

    public static final ScaleIncrement INSTANCE = new ScaleIncrement();
    public static final ScaleIncrement DEFINITION = INSTANCE;

    public ScaleIncrement()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, "Price Increment", TagType.NONE);
    }
}
