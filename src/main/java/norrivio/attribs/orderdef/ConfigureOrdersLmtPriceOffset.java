package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The offset of the configured orders' limit price from its price type's price.
 */
public class ConfigureOrdersLmtPriceOffset extends DoubleAttribute
{

    public static final ConfigureOrdersLmtPriceOffset INSTANCE = new ConfigureOrdersLmtPriceOffset();
    public static final ConfigureOrdersLmtPriceOffset KEY = INSTANCE;

    public ConfigureOrdersLmtPriceOffset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Limit Price Offset", TagType.NONE);
    }
}
