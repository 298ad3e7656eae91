package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether the order is confirmed by the user before it is sent.
 */
public class Confirm extends BooleanAttribute
{

    public static final Confirm INSTANCE = new Confirm();

    public Confirm()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.CONFIRM);
    }
}
