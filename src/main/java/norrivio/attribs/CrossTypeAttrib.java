package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The cross type (a jfix.FixCrossType name) of the executed order, as the order server reports it.
 */
public class CrossTypeAttrib extends StringAttribute
{

    public static final CrossTypeAttrib INSTANCE = new CrossTypeAttrib();

    public CrossTypeAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Cross Type", TagType.NONE);
    }
}
