package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * A scale order starts its ladder again once its position is closed.
 */
public class ScaleAutoReset extends BooleanAttribute
{

    public static final ScaleAutoReset INSTANCE = new ScaleAutoReset();

    public ScaleAutoReset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Scale Auto Reset", TagType.NONE);
    }
}
