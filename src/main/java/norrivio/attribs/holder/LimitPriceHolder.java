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
