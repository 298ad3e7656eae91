package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * Below this stock price a pegged-to-stock order is cancelled.
 */
public class StockRangeLower extends DoubleAttribute
{

    public static final StockRangeLower INSTANCE = new StockRangeLower();
    public static final StockRangeLower ATTRIBUTE = INSTANCE;

    public StockRangeLower()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.PEGGED_TO_STOCK, -1, "Stock Range Lower", TagType.NONE);
    }
}
