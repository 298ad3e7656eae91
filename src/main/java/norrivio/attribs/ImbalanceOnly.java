package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The cross order only offsets the auction imbalance.
 */
public class ImbalanceOnly extends BooleanAttribute
{

    public static final ImbalanceOnly INSTANCE = new ImbalanceOnly();

    public ImbalanceOnly()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Imbalance Only", TagType.NONE);
    }
}
