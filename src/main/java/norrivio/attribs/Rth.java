package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order is only to be active in regular trading hours.
 */
public class Rth extends BooleanAttribute
{

    public static final Rth INSTANCE = new Rth();

    public Rth()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "RTH Only", TagType.NONE);
    }
}
