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
 * An attribute holding a text; null or "" is "not set".
 */
public abstract class StringAttribute extends Attribute<String>
{
    private String m_value;

    /**
     * @param name a name of its own, "" for the caption tag's text
     */
    protected StringAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return Log.isEmpty(m_value);
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return m_value == null ? "" : m_value;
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

    /** Writes the text under the FIX tag, when both are set. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer msg)
    {
        if (getFixTag() > 0 && !isValueEmpty()) {
            FixWriter.appendField(msg, getFixTag(), m_value);
        }
    }

    /** Sets a copy holding the message's text in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            StringAttribute attribute = (StringAttribute) copy();
            attribute.m_value = fmf.getString(getFixTag());
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((StringAttribute) attrib).m_value;
    }
}
