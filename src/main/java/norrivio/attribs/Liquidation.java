package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order is a liquidation of the account's position.
 */
public class Liquidation extends BooleanAttribute
{

    public static final Liquidation INSTANCE = new Liquidation();

    public Liquidation()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Liquidation", TagType.NONE);
    }
}
