package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The total fee amount of the execution, as the order server reports it.
 */
public class FeeAmount extends DoubleAttribute
{

    public static final FeeAmount INSTANCE = new FeeAmount();

    public FeeAmount()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Fee Amount", TagType.NONE);
    }
}
