package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The volatility a volatility order is priced at.
 */
public class Volatility extends DoubleAttribute
{

    public static final Volatility INSTANCE = new Volatility();

    public Volatility()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.VOLATILITY);
    }

    /** Takes the volatility solved for the order. */
    public void set(double value)
    {
        setValue(value);
    }
}
