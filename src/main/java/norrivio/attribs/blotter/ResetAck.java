package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * The blotter order's acknowledgement is to be reset.
 */
public class ResetAck extends BooleanAttribute implements InternalAttribute
{

    public static final ResetAck INSTANCE = new ResetAck();

    public ResetAck()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Reset Ack", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
