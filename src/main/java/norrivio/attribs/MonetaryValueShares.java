package norrivio.attribs;

import java.text.DecimalFormat;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The number of shares an order sized by a monetary value comes to (fractions included).
 */
public class MonetaryValueShares extends DoubleAttribute
{

    public static final MonetaryValueShares INSTANCE = new MonetaryValueShares();

    public MonetaryValueShares()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Shares", TagType.NONE);
    }

    /** The quantity with up to four decimals and grouping, "" when it is not set. */
    public static String format(double quantity)
    {
        return Log.isSet(quantity) ? new DecimalFormat("#,##0.####").format(quantity) : "";
    }
}
