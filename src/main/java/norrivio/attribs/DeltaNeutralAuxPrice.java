package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The auxiliary (stop) price of a delta neutral order's hedge.
 */
public class DeltaNeutralAuxPrice extends DoubleAttribute
{

    public static final DeltaNeutralAuxPrice INSTANCE = new DeltaNeutralAuxPrice();

    public DeltaNeutralAuxPrice()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Delta Neutral Aux Price", TagType.NONE);
    }
}
