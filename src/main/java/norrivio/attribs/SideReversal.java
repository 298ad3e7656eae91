package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The order reverses the side of the position it closes.
 */
public class SideReversal extends BooleanAttribute
{

    public static final SideReversal INSTANCE = new SideReversal();

    public SideReversal()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Side Reversal", TagType.NONE);
    }

    /** Whether the order reverses its side. */
    public static boolean isSet(OpenOrder openOrder)
    {
        return isSetOn(openOrder, SideReversal.class);
    }
}
