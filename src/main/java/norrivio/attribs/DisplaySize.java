package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The part of the order's size shown on the book at a time; the rest stays hidden.
 */
public class DisplaySize extends IntegerAttribute
{

    public static final DisplaySize INSTANCE = new DisplaySize();
    public static final DisplaySize DISPLAY_SIZE = INSTANCE;
    public static final DisplaySize PROTOTYPE = INSTANCE;

    public DisplaySize()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Display Size", TagType.NONE);
    }
}
