package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How many reports the execution has had, as the order server reports it.
 */
public class ReportCount extends IntegerAttribute
{

    public static final ReportCount INSTANCE = new ReportCount();

    public ReportCount()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Report Count", TagType.NONE);
    }
}
