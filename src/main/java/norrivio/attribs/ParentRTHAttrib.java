package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The contract id of the parent contract whose regular trading hours the order follows.
 */
public class ParentRTHAttrib extends IntegerAttribute
{

    public static final ParentRTHAttrib INSTANCE = new ParentRTHAttrib();

    public ParentRTHAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Parent RTH Conid", TagType.NONE);
    }
}
