package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the name of the account group the order is allocated to.
 */
public class AllocationGroupHolder extends StringAttribute implements ValueHolder
{

    public static final AllocationGroupHolder INSTANCE = new AllocationGroupHolder();
    public static final AllocationGroupHolder KEY = INSTANCE;

    public AllocationGroupHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Allocation Group", TagType.NONE);
    }
}
