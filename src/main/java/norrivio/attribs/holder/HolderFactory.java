package norrivio.attribs.holder;

import norrivio.Attribute;
import norrivio.Attributes;

import jclient.OpenOrder;

import jibtypes.OrderType;

/**
 * Makes the attributes that an attribute's applicability is judged on while an order is entered:
 * copies of the order's own attributes, with the holders of the order type and the market (MIC)
 * that the entry has chosen, which may differ from the order's.
 */
public final class HolderFactory
{
    private HolderFactory()
    {
    }

    public static Attributes create(OpenOrder order, OrderType orderType, String mic)
    {
        Attributes attributes = new Attributes();
        for (Attribute attribute : order.getAttributes()) {
            attributes.put(attribute.copy());
        }
        OrderTypeHolder type = new OrderTypeHolder();
        type.setValue(orderType == null ? null : orderType.getCode());
        attributes.put(type);
        ExchangeHolder exchange = new ExchangeHolder();
        exchange.setValue(mic);
        attributes.put(exchange);
        return attributes;
    }

    /** The same attributes, with the account of the entry in place of the order's. */
    public static Attributes create(OpenOrder order, OrderType orderType, jalrotor.def.AccountSpec account, String mic)
    {
        Attributes attributes = create(order, orderType, mic);
        AccountHolder holder = new AccountHolder();
        holder.setValue(account == null ? null : account.getAccountCode());
        attributes.put(holder);
        return attributes;
    }

    /**
     * The same attributes, with those of the scope (the entry's own fields) put over the order's.
     */
    public static Attributes createWithScope(OpenOrder order, OrderType orderType, String mic, Attributes scope)
    {
        Attributes attributes = create(order, orderType, mic);
        for (Attribute attribute : scope) {
            attributes.put(attribute.copy());
        }
        return attributes;
    }
}
