package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The execution was reported delayed.
 */
public class Delayed extends BooleanAttribute
{

    public static final Delayed INSTANCE = new Delayed();

    public Delayed()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Delayed", TagType.NONE);
    }
}
