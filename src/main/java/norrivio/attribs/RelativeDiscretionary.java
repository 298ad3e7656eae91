package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order's discretion moves with the market, relative to the quote.
 */
public class RelativeDiscretionary extends BooleanAttribute
{

    public static final RelativeDiscretionary INSTANCE = new RelativeDiscretionary();

    public RelativeDiscretionary()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Relative Discretionary", TagType.NONE);
    }

    /** Whether a relative order with these attributes has its own relative discretion switched on. */
    public static boolean appliesTo(norrivio.Attributes attributes, jibtypes.OrderType type)
    {
        RelativeDiscretionary own = attributes == null ? null : attributes.get(RelativeDiscretionary.class);
        return jibtypes.OrderType.isRelative(type) && own != null && own.booleanValue();
    }
}
