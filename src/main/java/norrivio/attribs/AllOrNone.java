package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order is to be filled in full or not at all.
 */
public class AllOrNone extends BooleanAttribute
{

    public static final AllOrNone INSTANCE = new AllOrNone();

    public AllOrNone()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "All or None", TagType.NONE);
    }
}
