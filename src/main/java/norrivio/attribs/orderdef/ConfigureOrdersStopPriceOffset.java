package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The offset of the configured orders' stop price from its price type's price.
 */
public class ConfigureOrdersStopPriceOffset extends DoubleAttribute
{

    public static final ConfigureOrdersStopPriceOffset INSTANCE = new ConfigureOrdersStopPriceOffset();
    public static final ConfigureOrdersStopPriceOffset KEY = INSTANCE;

    public ConfigureOrdersStopPriceOffset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Stop Price Offset", TagType.NONE);
    }
}
