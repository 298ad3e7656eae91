package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether orders made from the preset carry an attached stop.
 */
public class Stop extends BooleanAttribute
{

    public static final Stop INSTANCE = new Stop();

    public Stop()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.STOP);
    }
}
