package norrivio;

import feature.selector.FeatureKey;

import jclient.OpenOrder;

import jfix.FixWriter;

import jibtypes.AttributeGroup;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * An attribute holding a whole number; Integer.MAX_VALUE marks "not set".
 */
public abstract class IntegerAttribute extends Attribute<Integer>
{
    private final boolean m_allowsNegative;
    private int m_value = Integer.MAX_VALUE;

    /**
     * @param allowsNegative whether a value below 0 is taken
     */
    protected IntegerAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, boolean allowsNegative, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
        m_allowsNegative = allowsNegative;
    }

    public int getValue()
    {
        return m_value;
    }

    public void setValue(int value)
    {
        m_value = value;
    }

    public int getIntValue()
    {
        return m_value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == Integer.MAX_VALUE;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : Integer.toString(m_value);
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    private Integer parse(String s)
    {
        try {
            int value = Integer.parseInt(s.trim());
            return value < 0 && !m_allowsNegative ? null : Integer.valueOf(value);
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        return s != null && parse(s) != null;
    }

    /** An empty text clears the value; an invalid one leaves it as it is. */
    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        if (Log.isEmpty(value)) {
            m_value = Integer.MAX_VALUE;
            return;
        }
        Integer parsed = parse(value);
        if (parsed == null) {
            Log.warn("Value '" + value + "' refused for " + this);
            return;
        }
        m_value = parsed.intValue();
    }

    /** Writes the value under the FIX tag, when both are set. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        if (getFixTag() > 0 && !isValueEmpty()) {
            FixWriter.write(buf, getFixTag(), m_value);
        }
    }

    /** Sets a copy holding the message's value in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            IntegerAttribute attribute = (IntegerAttribute) copy();
            attribute.m_value = fmf.getInt(getFixTag());
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((IntegerAttribute) attrib).m_value;
    }
}
