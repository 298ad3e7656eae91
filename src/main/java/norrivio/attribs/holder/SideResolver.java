package norrivio.attribs.holder;

import jclient.OpenOrder;

import norrivio.Attributes;

/**
 * Works out the side of an order being entered: a side held in its attributes is given to the
 * order; otherwise the order keeps its own.
 */
public final class SideResolver
{
    private SideResolver()
    {
    }

    public static char resolveSide(OpenOrder order, Attributes attributes)
    {
        SideHolder holder = attributes == null ? null : attributes.get(SideHolder.class);
        if (holder != null && holder.getSide() != 0)
        {
            order.setSide(holder.getSide());
        }
        return order.getSide();
    }
}
