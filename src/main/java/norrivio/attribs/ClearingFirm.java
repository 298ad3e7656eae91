package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The firm the execution is cleared by.
 */
public class ClearingFirm extends StringAttribute
{

    public static final ClearingFirm INSTANCE = new ClearingFirm();

    public ClearingFirm()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing Firm", TagType.NONE);
    }
}
