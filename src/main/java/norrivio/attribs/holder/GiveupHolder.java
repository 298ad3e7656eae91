package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the firm the order's execution is given up to.
 */
public class GiveupHolder extends StringAttribute implements ValueHolder
{

    public static final GiveupHolder INSTANCE = new GiveupHolder();
    public static final GiveupHolder KEY = INSTANCE;

    public GiveupHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Give-up", TagType.NONE);
    }
}
