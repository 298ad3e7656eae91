package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The time (milliseconds) by which the execution had to be reported, as the order server reports it; unset for none.
 */
public class TimeLimit extends DoubleAttribute
{

    public static final TimeLimit INSTANCE = new TimeLimit();

    public TimeLimit()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Time Limit", TagType.NONE);
    }
}
