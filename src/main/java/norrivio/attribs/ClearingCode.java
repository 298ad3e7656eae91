package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The clearing code the execution is cleared under.
 */
public class ClearingCode extends StringAttribute
{

    public static final ClearingCode INSTANCE = new ClearingCode();

    public ClearingCode()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing Code", TagType.NONE);
    }
}
