package norrivio.attribs.combo;

import jclient.OpenOrder;

/**
 * Whether a new limit price of a combo's leg (matching) order goes out at once: it does for a leg
 * order already working, whose price change is a modification; a leg order not sent yet keeps the
 * price until it is transmitted.
 */
public final class NoLegPriceChange
{
    private NoLegPriceChange()
    {
    }

    public static boolean applies(OpenOrder order)
    {
        return order.isTransmitted() && order.isActive();
    }
}
