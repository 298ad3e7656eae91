package norrivio.pegtobench;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The amount a pegged-to-benchmark order's price moves for each reference change amount.
 */
public class PeggedChangeAmount extends DoubleAttribute
{

    public static final PeggedChangeAmount INSTANCE = new PeggedChangeAmount();

    public PeggedChangeAmount()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Pegged Change Amount", TagType.NONE);
    }
}
