package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The order is hidden from the book: it shows none of its size.
 */
public class Hidden extends BooleanAttribute
{

    public static final Hidden INSTANCE = new Hidden();
    public static final Hidden HIDDEN = INSTANCE;

    public Hidden()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.HIDDEN);
    }

    /** Whether the order is hidden. */
    public boolean isSet(OpenOrder openOrder)
    {
        return isSetOn(openOrder, Hidden.class);
    }
}
