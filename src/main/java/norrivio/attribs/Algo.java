package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The execution is of an algorithmic order.
 */
public class Algo extends BooleanAttribute
{

    public static final Algo INSTANCE = new Algo();

    public Algo()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Algo", TagType.NONE);
    }
}
