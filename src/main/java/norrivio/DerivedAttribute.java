package norrivio;

import feature.selector.FeatureKey;

import jibtypes.AttributeGroup;

import trader.common.tag.Tag;

/**
 * An attribute whose value is worked out from other attributes of the order rather than entered:
 * the order details list it apart from the attributes the user sets.
 *
 * @param <T> the type of the attribute's value
 */
public abstract class DerivedAttribute<T> extends Attribute<T>
{
    protected DerivedAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }
}
