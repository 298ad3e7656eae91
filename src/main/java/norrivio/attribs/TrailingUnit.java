package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The unit that the order's trailing amount is given in, held as the unit's code
 * (trader.order.Unit).
 */
public class TrailingUnit extends IntegerAttribute
{

    public static final TrailingUnit INSTANCE = new TrailingUnit();

    public TrailingUnit()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Trailing Unit", TagType.NONE);
    }
}
