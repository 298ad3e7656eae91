package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The FIX side code (tag 54) of the execution's leg.
 */
public class LegSide extends StringAttribute
{

    public static final LegSide INSTANCE = new LegSide();

    public LegSide()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Leg Side", TagType.NONE);
    }
}
