package norrivio.attribs.pricecap;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The market cap the order is capped at; a value that is not set (NONE) means no cap.
 */
public class MarketCapPrice extends DoubleAttribute
{

    public static final MarketCapPrice INSTANCE = new MarketCapPrice();

    /** No market cap: setting it takes the order's cap off. */
    public static final MarketCapPrice NONE = new MarketCapPrice();

    public MarketCapPrice()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Market Cap", TagType.NONE);
    }
}
