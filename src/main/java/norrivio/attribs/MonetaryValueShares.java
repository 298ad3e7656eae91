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

    /** Sets the share count that the order's monetary value buys at the price, and tells the order's observers. */
    public void update(OpenOrder openOrder, talrenex.calc.Price price)
    {
        double cash = openOrder.getAttributes().getCashQty();
        if (!Log.isSet(cash) || !price.hasValue() || price.value() == 0) {
            return;
        }
        openOrder.getAttributes().setDouble(MonetaryValueShares.class, cash / price.value());
        openOrder.fireChanged();
    }
}
