package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The cross type (a jfix.FixCrossType name) of the other side of the cross, as the order server reports it.
 */
public class AltCrossTypeAttrib extends StringAttribute
{

    public static final AltCrossTypeAttrib INSTANCE = new AltCrossTypeAttrib();

    public AltCrossTypeAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Alternate Cross Type", TagType.NONE);
    }
}
