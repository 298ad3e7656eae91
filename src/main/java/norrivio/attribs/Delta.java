package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The delta a pegged-to-stock order moves its price by, per unit of the stock's move.
 */
public class Delta extends DoubleAttribute
{

    public static final Delta INSTANCE = new Delta();
    public static final Delta ATTRIBUTE = INSTANCE;

    public Delta()
    {
        super(811, jibtypes.AttributeGroup.GENERAL, FeatureFlags.PEGGED_TO_STOCK, -1, "", TagType.DELTA);
    }
}
