package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The side of the execution as the FIX message writes it.
 */
public class FixSideText extends StringAttribute
{

    public static final FixSideText INSTANCE = new FixSideText();

    public FixSideText()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "FIX Side", TagType.NONE);
    }
}
