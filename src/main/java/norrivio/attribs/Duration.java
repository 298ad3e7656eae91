package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * How long the order stays working (its time in force), as the preset names it.
 */
public class Duration extends StringAttribute
{

    public static final Duration INSTANCE = new Duration();

    public Duration()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.DURATION);
    }
}
