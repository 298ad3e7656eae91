package norrivio;

import feature.selector.FeatureKey;

import jclient.OpenOrder;

import jfix.FixWriter;

import jibtypes.AttributeGroup;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.TraderException;
import trader.common.tag.Tag;

/**
 * An attribute holding a number; Double.MAX_VALUE marks "not set".
 */
public abstract class DoubleAttribute extends Attribute<Double>
{
    private double m_value = Double.MAX_VALUE;

    protected DoubleAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    public double getValue()
    {
        return m_value;
    }

    public void setValue(double value)
    {
        m_value = value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == Double.MAX_VALUE;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        if (isValueEmpty()) {
            return "";
        }
        return marketRules != null ? marketRules.format(m_value) : Double.toString(m_value);
    }

    /** The value as the user edits it. */
    public String getEditValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return getDisplayValue(marketRules, openOrder);
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    /** The number the text stands for; a text that is none throws. */
    protected double parseValue(String value, OpenOrder openOrder) throws TraderException
    {
        try {
            return Double.parseDouble(value.trim());
        }
        catch (NumberFormatException e) {
            throw new TraderException("Invalid number: " + value);
        }
    }

    /** Refuses a value that is not a finite number. */
    public void validateValue(double value, OpenOrder openOrder, OrderType orderType) throws TraderException
    {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new TraderException("Invalid number: " + value);
        }
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        try {
            validateValue(parseValue(s, openOrder), openOrder, openOrder.getOrderType());
            return true;
        }
        catch (TraderException e) {
            return false;
        }
    }

    /** An empty text clears the value; an invalid one leaves it as it is. */
    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        if (Log.isEmpty(value)) {
            m_value = Double.MAX_VALUE;
            return;
        }
        try {
            double parsed = parseValue(value, openOrder);
            validateValue(parsed, openOrder, orderType);
            m_value = parsed;
        }
        catch (TraderException e) {
            Log.warn("Value '" + value + "' refused for " + this + ": " + e.getMessage());
        }
    }

    /** Writes the value under the FIX tag, when both are set. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer msg)
    {
        if (getFixTag() > 0 && !isValueEmpty()) {
            FixWriter.write(msg, getFixTag(), m_value);
        }
    }

    /** Sets a copy holding the message's value in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            DoubleAttribute attribute = (DoubleAttribute) copy();
            attribute.m_value = fmf.getDouble(getFixTag());
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((DoubleAttribute) attrib).m_value;
    }

    /** Takes the order's value. */
    public void loadFrom(OpenOrder openOrder)
    {
        m_value = openOrder.getAttributes().getDouble(getClass());
    }

    /** Stores the value on the order. */
    public void applyTo(OpenOrder openOrder)
    {
        openOrder.setAttributeValue(getClass(), m_value);
    }
}
