package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * An order restricted to regular hours may still take part in the pre-open.
 */
public class AllowPreOpenForRth extends BooleanAttribute
{

    public static final AllowPreOpenForRth INSTANCE = new AllowPreOpenForRth();

    public AllowPreOpenForRth()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Allow Pre-Open", TagType.NONE);
    }
}
