package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The account the execution is cleared to.
 */
public class ClearingAccount extends StringAttribute
{

    public static final ClearingAccount INSTANCE = new ClearingAccount();

    public ClearingAccount()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing Account", TagType.NONE);
    }
}
