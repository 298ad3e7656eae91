package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Stands for the order's own order type.
 */
public class OrderTypeHolder extends StringAttribute implements ValueHolder
{

    public static final OrderTypeHolder INSTANCE = new OrderTypeHolder();

    public OrderTypeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Order Type", TagType.NONE);
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return openOrder.getOrderType() == null ? "" : openOrder.getOrderType().getName();
    }
}
