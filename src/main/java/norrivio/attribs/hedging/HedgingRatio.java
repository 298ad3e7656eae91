package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The ratio of the hedge's size to the parent order's.
 */
public class HedgingRatio extends DoubleAttribute
{

    public static final HedgingRatio INSTANCE = new HedgingRatio();
    public static final HedgingRatio KEY = INSTANCE;

    public HedgingRatio()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Hedging Ratio", TagType.NONE);
    }
}
