package norrivio.attribs.cross;

import jclient.OrderCreator;

import jfix.FixCrossType;

/**
 * The cross attributes of the orders an order creator makes: the side of the cross they are on.
 */
public final class CrossAttributes
{
    private CrossAttributes()
    {
    }

    public static void apply(OrderCreator creator, FixCrossType type)
    {
        creator.setCrossType(type);
    }
}
