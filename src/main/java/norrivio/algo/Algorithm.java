package norrivio.algo;

import java.util.Collections;
import java.util.Map;

/**
 * An algorithm an exchange offers for orders: its name (the strategy attribute's value), the code
 * it is listed under, its caption, and its attributes, the optional ones among them.
 */
public class Algorithm
{
    /** No algorithm: a plain order. */
    public static final Algorithm NONE = new Algorithm("", "", "None", new AlgoAttributeMap());

    /** The algorithm an order takes when it names none. */
    public static final Algorithm DEFAULT = new Algorithm("Default", "Default", "Default", new AlgoAttributeMap());

    private final String m_name;
    private final String m_code;
    private final String m_displayName;
    private final AlgoAttributeMap m_attributes;

    public Algorithm(String name, String code, String displayName, AlgoAttributeMap attributes)
    {
        m_name = name;
        m_code = code;
        m_displayName = displayName;
        m_attributes = attributes;
    }

    public String getName()
    {
        return m_name;
    }

    /** The key the algorithm is selected by: its name. */
    public String getKey()
    {
        return m_name;
    }

    public String getCode()
    {
        return m_code;
    }

    public String getDisplayName()
    {
        return m_displayName != null ? m_displayName : m_name;
    }

    public AlgoAttributeMap getAttributes()
    {
        return m_attributes;
    }

    /** The strategy attribute, which names the algorithm; null if the algorithm has none. */
    public AlgoAttribute getMainAttribute()
    {
        for (AlgoAttribute attribute : m_attributes.values()) {
            if (attribute.isStrategy()) {
                return attribute;
            }
        }
        return null;
    }

    /** The attributes an order may leave unset, by name. */
    public Map<String, AlgoAttribute> getOptionalAttributes()
    {
        AlgoAttributeMap optional = new AlgoAttributeMap();
        for (AlgoAttribute attribute : m_attributes.values()) {
            if (!attribute.isRequired() && !attribute.isStrategy()) {
                optional.put(attribute);
            }
        }
        return Collections.unmodifiableMap(optional);
    }

    /** The section of the order ticket that holds the algorithm's attributes. */
    public trader.common.composite.ComponentElement getComponentElement()
    {
        return new trader.common.composite.ComponentElement("algorithm." + m_name, getDisplayName(), null);
    }

    @Override
    public String toString()
    {
        return getDisplayName();
    }
}
