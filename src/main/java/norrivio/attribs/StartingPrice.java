package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The price a pegged order starts at.
 */
public class StartingPrice extends DoubleAttribute
{

    public static final StartingPrice INSTANCE = new StartingPrice();

    public StartingPrice()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Starting Price", TagType.NONE);
    }
}
