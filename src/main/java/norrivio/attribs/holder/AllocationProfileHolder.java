package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the name of the allocation profile the order is allocated by.
 */
public class AllocationProfileHolder extends StringAttribute implements ValueHolder
{

    public static final AllocationProfileHolder INSTANCE = new AllocationProfileHolder();
    public static final AllocationProfileHolder KEY = INSTANCE;

    public AllocationProfileHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Allocation Profile", TagType.NONE);
    }
}
