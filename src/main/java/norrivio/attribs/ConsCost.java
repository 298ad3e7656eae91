package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether the order's costs are consolidated.
 */
public class ConsCost extends BooleanAttribute
{

    public static final ConsCost INSTANCE = new ConsCost();

    public ConsCost()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.CONS_COST);
    }
}
