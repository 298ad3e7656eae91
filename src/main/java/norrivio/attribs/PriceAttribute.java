package norrivio.attribs;

import feature.selector.FeatureKey;

import jibtypes.AttributeGroup;

import norrivio.DoubleAttribute;

import trader.common.tag.Tag;

/**
 * An attribute that holds a price of the order; Double.MAX_VALUE marks "not set". The order may
 * leave it unset unless a subclass requires it.
 */
public abstract class PriceAttribute extends DoubleAttribute
{
    protected PriceAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    /** Whether the ticket may leave the price unset (or zero). */
    public boolean isOptional()
    {
        return true;
    }
}
