package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * Internal state of the order type guard rails while an order is placed (the order dialog sets
 * it around the placing of an existing order and puts the earlier state back afterwards).
 */
public class GuardRailsOrderTypeStatus extends IntegerAttribute
{

    public static final GuardRailsOrderTypeStatus INSTANCE = new GuardRailsOrderTypeStatus();
    public static final GuardRailsOrderTypeStatus KEY = INSTANCE;

    public GuardRailsOrderTypeStatus()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Guard Rails Status", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
