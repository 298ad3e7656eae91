package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;


/**
 * Below this stock price a pegged-to-stock order is cancelled.
 */
public class StockRangeLower extends DoubleAttribute
{

    public static final StockRangeLower INSTANCE = new StockRangeLower();
    public static final StockRangeLower ATTRIBUTE = INSTANCE;

    public StockRangeLower()
    {
        super(6127, jibtypes.AttributeGroup.GENERAL, FeatureFlags.PEGGED_TO_STOCK, -1, "", new trader.common.tag.Tag("Stock_Range_Lower"));
    }
}
