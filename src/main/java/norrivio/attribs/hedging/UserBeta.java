package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The beta the user sets for a beta hedge, in place of the system's.
 */
public class UserBeta extends DoubleAttribute
{

    public static final UserBeta INSTANCE = new UserBeta();
    public static final UserBeta KEY = INSTANCE;

    public UserBeta()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "User Beta", TagType.NONE);
    }
}
