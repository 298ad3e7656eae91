package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the method the order's group allocation shares the order by.
 */
public class AllocationMethodHolder extends StringAttribute implements ValueHolder
{

    public static final AllocationMethodHolder INSTANCE = new AllocationMethodHolder();
    public static final AllocationMethodHolder KEY = INSTANCE;

    public AllocationMethodHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Allocation Method", TagType.NONE);
    }
}
