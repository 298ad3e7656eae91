package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Stands for the order's own destination exchange.
 */
public class ExchangeHolder extends StringAttribute implements ValueHolder
{

    public static final ExchangeHolder INSTANCE = new ExchangeHolder();

    public ExchangeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Exchange", TagType.NONE);
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return jutils.Log.asString(openOrder.getExchange());
    }

    /** The name an exchange is shown by: its code, "" for none. */
    public static String getExchangeName(String exchangeCode)
    {
        return exchangeCode == null ? "" : exchangeCode.trim();
    }

    /** Whether the text names an exchange: it is not blank. */
    public static boolean isValid(String exchange)
    {
        return jutils.Log.isNotEmpty(exchange) && exchange.trim().length() > 0;
    }
}
