package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * Stands for the order's own limit price.
 */
public class LimitPriceHolder extends PriceHolder
{

    public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

    public LimitPriceHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Limit Price", TagType.NONE);
    }

    /**
     * A limit price as written for an order of the security type (the rules have written the
     * digits already): a missing text is an empty one.
     */
    public static String format(String priceText, jfix.SecType secType)
    {
        return priceText == null ? "" : priceText;
    }

    /**
     * Whether orders for contracts of the security type carry a limit price: those that a ticket
     * can trade.
     */
    public static boolean isSupported(jfix.SecurityType secType)
    {
        return secType != null && secType.isTicketSupported();
    }

    @Override
    protected double readPrice(OpenOrder openOrder)
    {
        return openOrder.getLimitPrice();
    }

    @Override
    protected void writePrice(OpenOrder openOrder, double price)
    {
        openOrder.setLimitPrice(price);
    }

    // (blot3) the price cell editor: the price a row falls back to
    /**
     * Gives the order the default limit price: the middle of the market when both sides are quoted,
     * else the side an order is priced at, on the order's price grid. An unquoted market leaves the
     * price unset. The price is no user's value.
     */
    public void applyDefault(OpenOrder openOrder)
    {
        jclient.record.PriceData quote = openOrder.getInstrument().quote().getCurrentPriceData();
        double price = quote.hasBid() && quote.hasAsk() ? (quote.getBid() + quote.getAsk()) / 2.0
                : quote.getPrice(jclient.Record.PriceUsage.PRICE_ORDER);
        writePrice(openOrder, price == Double.MAX_VALUE ? price : openOrder.getMarketRules().normalize(price));
        openOrder.getAttributes().remove(LimitPriceHolder.class);
    }
}
