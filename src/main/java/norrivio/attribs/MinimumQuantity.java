package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The least quantity the order may be filled by at once (FIX MinQty, tag 110); Double.MAX_VALUE
 * when the order sets none.
 */
public class MinimumQuantity extends DoubleAttribute
{

    public static final MinimumQuantity INSTANCE = new MinimumQuantity();

    public MinimumQuantity()
    {
        super(110, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Minimum Quantity", TagType.NONE);
    }
}
