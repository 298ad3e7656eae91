package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;


/**
 * The stock price a pegged-to-stock order starts from.
 */
public class StockRefPrice extends DoubleAttribute
{

    public static final StockRefPrice INSTANCE = new StockRefPrice();
    public static final StockRefPrice ATTRIBUTE = INSTANCE;

    public StockRefPrice()
    {
        super(6126, jibtypes.AttributeGroup.GENERAL, FeatureFlags.PEGGED_TO_STOCK, -1, "", new trader.common.tag.Tag("Stock_Ref_Price"));
    }
}
