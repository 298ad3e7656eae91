package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * The id that links the orders of one cross.
 */
public class CrossOrderLinkId extends StringAttribute implements InternalAttribute
{

    public static final CrossOrderLinkId INSTANCE = new CrossOrderLinkId();

    public CrossOrderLinkId()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Cross Order Link Id", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
