package norrivio.attribs;

import java.awt.Window;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jutils.Log;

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

    /**
     * Whether accepting the order needs the user's word first: a volatility order whose volatility
     * is not set.
     */
    public static boolean needsConfirmation(OpenOrder order)
    {
        return order.getOrderType() != null && order.getOrderType().isVolatility()
                && order.getAttributes().getVolatility() == Double.MAX_VALUE;
    }

    /** Asks the user whether the volatility order is accepted without a volatility. */
    public static boolean confirm(OpenOrder order, Window parent)
    {
        return Log.confirm(parent, order.getInstrument().getSymbol() + ": " + TagType.VOLATILITY.text()
                + " is not set. Accept the order anyway?");
    }

    /** Takes the volatility solved for the order. */
    public void set(double value)
    {
        setValue(value);
    }

    /**
     * Takes the volatility read for the option of that strike and term; an unset value leaves
     * the attribute unset.
     */
    public void update(double value, double strike, String term)
    {
        if (value != Double.MAX_VALUE && !Double.isNaN(value))
        {
            setValue(value);
        }
    }
}
