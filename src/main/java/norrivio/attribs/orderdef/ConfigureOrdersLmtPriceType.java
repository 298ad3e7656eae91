package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The price type (a jclient.PriceType's name) that the limit price of the configured orders takes its value from.
 */
public class ConfigureOrdersLmtPriceType extends StringAttribute
{

    public static final ConfigureOrdersLmtPriceType INSTANCE = new ConfigureOrdersLmtPriceType();
    public static final ConfigureOrdersLmtPriceType KEY = INSTANCE;

    public ConfigureOrdersLmtPriceType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Limit Price Type", TagType.NONE);
    }
}
