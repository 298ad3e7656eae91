package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * When the blotter order was acknowledged (milliseconds since the epoch).
 */
public class AckTime extends DoubleAttribute implements InternalAttribute
{

    public static final AckTime INSTANCE = new AckTime();

    public AckTime()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Ack Time", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
