package norrivio.pegtobench;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The move of the benchmark contract's price that moves a pegged-to-benchmark order's price by the pegged change amount.
 */
public class ReferenceChangeAmount extends DoubleAttribute
{

    public static final ReferenceChangeAmount INSTANCE = new ReferenceChangeAmount();

    public ReferenceChangeAmount()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Reference Change Amount", TagType.NONE);
    }
}
