package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether the order shows its quantity in the book (a preset's choice).
 */
public class DisplayQty extends BooleanAttribute
{

    public static final DisplayQty INSTANCE = new DisplayQty();

    public DisplayQty()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.DISPLAY_QTY);
    }
}
