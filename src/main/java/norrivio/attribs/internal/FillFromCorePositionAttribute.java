package norrivio.attribs.internal;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * Up to how much of the order may be filled by crossing it against the account's core position;
 * zero or less crosses none.
 */
public class FillFromCorePositionAttribute extends IntegerAttribute implements InternalAttribute
{

    public static final FillFromCorePositionAttribute INSTANCE = new FillFromCorePositionAttribute();

    public FillFromCorePositionAttribute()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Fill From Core Position", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }

    /** The most the order may be crossed for; not set gives 0. */
    public int getMaxQuantity()
    {
        return isValueEmpty() ? 0 : getValue();
    }
}
