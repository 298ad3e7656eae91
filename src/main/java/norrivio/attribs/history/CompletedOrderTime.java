package norrivio.attribs.history;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The time a completed order completed, as the completed orders page shows it (column 3305).
 */
public class CompletedOrderTime extends StringAttribute
{

    public static final CompletedOrderTime INSTANCE = new CompletedOrderTime();

    public CompletedOrderTime()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.COLUMN_HISTORY, 3305, "Completed Time", TagType.NONE);
    }
}
