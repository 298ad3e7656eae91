package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * Stands for the order's own stop (trigger) price.
 */
public class StopPriceHolder extends PriceHolder
{

    public static final StopPriceHolder INSTANCE = new StopPriceHolder();

    public StopPriceHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Stop Price", TagType.NONE);
    }

    @Override
    protected double readPrice(OpenOrder openOrder)
    {
        return openOrder.getStopPrice();
    }

    @Override
    protected void writePrice(OpenOrder openOrder, double price)
    {
        openOrder.setStopPrice(price);
    }
}
