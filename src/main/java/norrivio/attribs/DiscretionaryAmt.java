package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The amount the order's price may move from the limit at the exchange's discretion.
 */
public class DiscretionaryAmt extends DoubleAttribute
{

    public static final DiscretionaryAmt INSTANCE = new DiscretionaryAmt();

    public DiscretionaryAmt()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Discretionary Amount", TagType.NONE);
    }
}
