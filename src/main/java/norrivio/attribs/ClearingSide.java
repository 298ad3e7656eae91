package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The FIX side code (tag 54) the execution is cleared on.
 */
public class ClearingSide extends StringAttribute
{

    public static final ClearingSide INSTANCE = new ClearingSide();

    public ClearingSide()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing Side", TagType.NONE);
    }
}
