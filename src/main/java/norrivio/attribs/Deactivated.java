package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import jclient.OpenOrder;

import trader.common.tag.TagType;

/**
 * The order is kept but not working.
 */
public class Deactivated extends BooleanAttribute
{

    public static final Deactivated INSTANCE = new Deactivated();

    public Deactivated()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Deactivated", TagType.NONE);
    }

    /** Whether the order is deactivated. */
    public static boolean isSet(OpenOrder openOrder)
    {
        return isSetOn(openOrder, Deactivated.class);
    }
}
