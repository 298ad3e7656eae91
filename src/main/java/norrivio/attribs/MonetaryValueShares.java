package norrivio.attribs;

import java.text.DecimalFormat;

import feature.selector.FeatureFlags;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import jclient.OpenOrder;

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

    /** Drops the share count, which a new monetary value makes stale. */
    public void reset(OpenOrder openOrder, Attributes attributes)
    {
        attributes.remove(MonetaryValueShares.class);
        openOrder.fireChanged();
    }

    /** The quantity with up to four decimals and grouping, "" when it is not set. */
    public static String format(double quantity)
    {
        return Log.isSet(quantity) ? new DecimalFormat("#,##0.####").format(quantity) : "";
    }
}
