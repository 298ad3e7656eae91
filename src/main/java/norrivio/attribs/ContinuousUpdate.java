package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order's price follows the market continuously, not only on the user's edits.
 */
public class ContinuousUpdate extends BooleanAttribute
{

    public static final ContinuousUpdate INSTANCE = new ContinuousUpdate();

    public ContinuousUpdate()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Continuous Update", TagType.NONE);
    }
}
