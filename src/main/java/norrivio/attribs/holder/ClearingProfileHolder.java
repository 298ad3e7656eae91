package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the name of the clearing profile the order clears by.
 */
public class ClearingProfileHolder extends StringAttribute implements ValueHolder
{

    public static final ClearingProfileHolder INSTANCE = new ClearingProfileHolder();
    public static final ClearingProfileHolder KEY = INSTANCE;

    public ClearingProfileHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing Profile", TagType.NONE);
    }
}
