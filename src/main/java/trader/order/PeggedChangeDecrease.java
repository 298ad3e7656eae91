package trader.order;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Set when a pegged-to-benchmark order's price moves down as the benchmark moves up.
 */
public class PeggedChangeDecrease extends BooleanAttribute
{

    public static final PeggedChangeDecrease INSTANCE = new PeggedChangeDecrease();

    public PeggedChangeDecrease()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Pegged Change Decrease", TagType.NONE);
    }
}
