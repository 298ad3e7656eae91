package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The time an algorithmic order is to stop working.
 */
public class EndTimeHolder extends StringAttribute implements ValueHolder
{

    public static final EndTimeHolder INSTANCE = new EndTimeHolder();

    public EndTimeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "End Time", TagType.NONE);
    }
}
