package norrivio.attribs.orderdef;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The unit (a jfix.OffsetUnitsType's name) of the configured orders' stop price offset.
 */
public class ConfigureOrdersStopPriceUnit extends StringAttribute
{

    public static final ConfigureOrdersStopPriceUnit INSTANCE = new ConfigureOrdersStopPriceUnit();
    public static final ConfigureOrdersStopPriceUnit KEY = INSTANCE;

    public ConfigureOrdersStopPriceUnit()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Stop Price Unit", TagType.NONE);
    }
}
