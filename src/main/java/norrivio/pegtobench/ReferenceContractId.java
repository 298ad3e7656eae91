package norrivio.pegtobench;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The contract id of the benchmark a pegged-to-benchmark order follows.
 */
public class ReferenceContractId extends IntegerAttribute
{

    public static final ReferenceContractId INSTANCE = new ReferenceContractId();

    public ReferenceContractId()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Reference Contract Id", TagType.NONE);
    }
}
