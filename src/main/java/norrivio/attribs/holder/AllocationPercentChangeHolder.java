package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the percent change of a percent change group allocation.
 */
public class AllocationPercentChangeHolder extends DoubleAttribute implements ValueHolder
{

    public static final AllocationPercentChangeHolder INSTANCE = new AllocationPercentChangeHolder();
    public static final AllocationPercentChangeHolder KEY = INSTANCE;

    public AllocationPercentChangeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Percent Change", TagType.NONE);
    }
}
