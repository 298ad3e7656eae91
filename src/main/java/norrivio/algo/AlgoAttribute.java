package norrivio.algo;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.TagType;

/**
 * One parameter of an algorithm, under its name: the algorithm (strategy) it belongs to, its
 * caption, whether the order must set it, whether its value names the algorithm itself (the
 * strategy attribute), and the order's value of it. The algorithm's writer sends the values
 * (an AlgoAttribute has no FIX tag of its own).
 */
public class AlgoAttribute extends Attribute<Object>
{
    private final String m_strategy;
    private final String m_name;
    private final boolean m_strategyAttribute;
    private final boolean m_required;
    private Object m_value;

    public AlgoAttribute(String strategy, String name, String displayName, boolean strategyAttribute, boolean required)
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ALGO, -1, displayName != null ? displayName : name, TagType.NONE);
        m_strategy = strategy;
        m_name = name;
        m_strategyAttribute = strategyAttribute;
        m_required = required;
    }

    /** The name of the algorithm the attribute belongs to. */
    public String getStrategy()
    {
        return m_strategy;
    }

    public String getName()
    {
        return m_name;
    }

    /** The key the attribute is kept under in an AlgoAttributeMap: its name. */
    public String getKey()
    {
        return m_name;
    }

    /** The caption, else the name. */
    public String getDisplayName()
    {
        return displayTag().text();
    }

    /** Whether the attribute's value names the order's algorithm. */
    public boolean isStrategy()
    {
        return m_strategyAttribute;
    }

    public boolean isRequired()
    {
        return m_required;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Object value)
    {
        m_value = value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == null || m_value.toString().length() == 0;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return m_value == null ? "" : m_value.toString();
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        return s != null;
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = value;
    }

    /** Written by the algorithm's writer, with the other attributes of the algorithm. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        // no FIX tag of its own
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        // no FIX tag of its own
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((AlgoAttribute) attrib).m_value;
    }

    @Override
    public String toString()
    {
        return m_name + "=" + m_value;
    }
}
