package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The factor a combo's execution is scaled by, as the order server reports it.
 */
public class RatioFactor extends DoubleAttribute
{

    public static final RatioFactor INSTANCE = new RatioFactor();
    public static final RatioFactor KEY = INSTANCE;

    public RatioFactor()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Ratio Factor", TagType.NONE);
    }

    /** Whether the factor is one to scale by: set, finite and above 0. */
    public static boolean isValid(double factor)
    {
        return factor != Double.MAX_VALUE && !Double.isNaN(factor) && !Double.isInfinite(factor) && factor > 0;
    }
}
