package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;


/**
 * Above this stock price a pegged-to-stock order is cancelled.
 */
public class StockRangeUpper extends DoubleAttribute
{

    public static final StockRangeUpper INSTANCE = new StockRangeUpper();
    public static final StockRangeUpper ATTRIBUTE = INSTANCE;

    public StockRangeUpper()
    {
        super(6128, jibtypes.AttributeGroup.GENERAL, FeatureFlags.PEGGED_TO_STOCK, -1, "", new trader.common.tag.Tag("Stock_Range_Upper"));
    }
}
