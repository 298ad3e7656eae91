package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order is to add liquidity (set from the order type's own flag).
 */
public class AddLiquidity extends BooleanAttribute
{

    public static final AddLiquidity INSTANCE = new AddLiquidity();

    public AddLiquidity()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Add Liquidity", TagType.NONE);
    }
}
