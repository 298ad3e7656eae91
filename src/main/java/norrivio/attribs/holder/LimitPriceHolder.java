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
}
