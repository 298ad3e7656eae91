package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The text telling why the execution was reported delayed.
 */
public class DelayedText extends StringAttribute
{

    public static final DelayedText INSTANCE = new DelayedText();

    public DelayedText()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Delayed Text", TagType.NONE);
    }
}
