package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The fee charged on the last fill of the execution, as the order server reports it.
 */
public class LastFee extends DoubleAttribute
{

    public static final LastFee INSTANCE = new LastFee();

    public LastFee()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Last Fee", TagType.NONE);
    }
}
