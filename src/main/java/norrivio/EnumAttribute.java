package norrivio;

import feature.selector.FeatureKey;

import jibtypes.AttributeGroup;

import trader.common.tag.Tag;

/**
 * An attribute whose value is one of a fixed set of states, e.g. on, off or left to its default;
 * columns set it from the state's text.
 *
 * @param <T> the type of the attribute's value
 */
public abstract class EnumAttribute<T> extends Attribute<T>
{
    protected EnumAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }
}
