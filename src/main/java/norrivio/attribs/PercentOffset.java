package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The offset of a relative order's price from the quote, as a percent of the price.
 */
public class PercentOffset extends DoubleAttribute
{

    public static final PercentOffset INSTANCE = new PercentOffset();
    public static final PercentOffset ATTRIBUTE = INSTANCE;
    public static final PercentOffset KEY = INSTANCE;

    public PercentOffset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.PERCENT_OFFSET);
    }

    /** An attribute holding the offset. */
    public static PercentOffset of(double percent)
    {
        PercentOffset offset = new PercentOffset();
        offset.setValue(percent);
        return offset;
    }

    /** The offset the attribute holds, Double.MAX_VALUE for none. */
    public static double toValue(PercentOffset offset)
    {
        return offset == null ? Double.MAX_VALUE : offset.getValue();
    }

    /** The offset as a number to check: an unset or invalid one counts as 0. */
    public static double normalize(double percent)
    {
        return Log.isValid(percent) ? percent : 0.0;
    }
}
