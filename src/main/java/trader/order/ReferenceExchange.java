package trader.order;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The exchange of the benchmark a pegged-to-benchmark order follows.
 */
public class ReferenceExchange extends StringAttribute
{

    public static final ReferenceExchange INSTANCE = new ReferenceExchange();

    public ReferenceExchange()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Reference Exchange", TagType.NONE);
    }
}
