package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The trailing stop amount of the executed order, as the order server reports it.
 */
public class TrailingStop extends DoubleAttribute
{

    public static final TrailingStop INSTANCE = new TrailingStop();

    public TrailingStop()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Trailing Stop", TagType.NONE);
    }
}
