package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The unit (a jfix.OffsetUnitsType's name) of the configured orders' limit price offset.
 */
public class ConfigureOrdersLmtPriceUnit extends StringAttribute
{

    public static final ConfigureOrdersLmtPriceUnit INSTANCE = new ConfigureOrdersLmtPriceUnit();
    public static final ConfigureOrdersLmtPriceUnit KEY = INSTANCE;

    public ConfigureOrdersLmtPriceUnit()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Limit Price Unit", TagType.NONE);
    }
}
