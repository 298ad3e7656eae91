package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The reprice status (a SLBRepriceStatusEnum name) of a securities lending execution.
 */
public class RepriceStatus extends StringAttribute
{

    public static final RepriceStatus INSTANCE = new RepriceStatus();

    public RepriceStatus()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Reprice Status", TagType.NONE);
    }
}
