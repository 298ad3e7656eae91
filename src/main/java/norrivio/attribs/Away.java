package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The execution was done away (at another broker) and reported here.
 */
public class Away extends BooleanAttribute
{

    public static final Away INSTANCE = new Away();

    public Away()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Away", TagType.NONE);
    }
}
