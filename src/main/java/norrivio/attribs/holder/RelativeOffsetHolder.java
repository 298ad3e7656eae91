package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The amount a relative (pegged) order's price is offset from the quote.
 */
public class RelativeOffsetHolder extends DoubleAttribute implements ValueHolder
{

    public static final RelativeOffsetHolder INSTANCE = new RelativeOffsetHolder();

    public RelativeOffsetHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Offset Amount", TagType.NONE);
    }
}
