package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The time after which the order becomes active.
 */
public class GoodAfterTimeAttrib extends StringAttribute
{

    public static final GoodAfterTimeAttrib INSTANCE = new GoodAfterTimeAttrib();

    public GoodAfterTimeAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Good After Time", TagType.NONE);
    }
}
