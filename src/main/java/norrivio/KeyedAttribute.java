package norrivio;

import feature.selector.FeatureKey;

import jibtypes.AttributeGroup;

import trader.common.tag.Tag;

/**
 * An attribute of which an order may carry several of the same class, told apart by a key: two
 * such attributes are the same one only when their classes and their keys are equal.
 *
 * @param <T> the type of the attribute's value
 */
public abstract class KeyedAttribute<T> extends Attribute<T>
{
    private final Object m_key;

    protected KeyedAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag, Object key)
    {
        super(fixTag, group, selector, id, name, tag);
        m_key = key;
    }

    public Object getKey()
    {
        return m_key;
    }
}
