package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * When the blotter order arrived (the date and time text it was stamped with).
 */
public class ArrivalTime extends StringAttribute implements InternalAttribute
{

    public static final ArrivalTime INSTANCE = new ArrivalTime();

    public ArrivalTime()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Arrival Time", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
