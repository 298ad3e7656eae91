package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The price type (a jclient.PriceType's name) that the stop price of the configured orders takes its value from.
 */
public class ConfigureOrdersStopPriceType extends StringAttribute
{

    public static final ConfigureOrdersStopPriceType INSTANCE = new ConfigureOrdersStopPriceType();
    public static final ConfigureOrdersStopPriceType KEY = INSTANCE;

    public ConfigureOrdersStopPriceType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Stop Price Type", TagType.NONE);
    }
}
