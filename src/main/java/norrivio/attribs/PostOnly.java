package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order only rests on the book: it is cancelled rather than take liquidity.
 */
public class PostOnly extends BooleanAttribute
{

    public static final PostOnly INSTANCE = new PostOnly();

    public PostOnly()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Post Only", TagType.NONE);
    }
}
