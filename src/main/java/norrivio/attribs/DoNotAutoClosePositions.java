package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Set when the allocation of the order must not close existing positions automatically; a new
 * order takes the inverse of the allocation settings' auto-close default.
 */
public class DoNotAutoClosePositions extends BooleanAttribute
{

    public static final DoNotAutoClosePositions INSTANCE = new DoNotAutoClosePositions();

    public DoNotAutoClosePositions()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Do Not Auto Close Positions", TagType.NONE);
    }
}
