package norrivio;

import feature.selector.FeatureKey;

import jclient.OpenOrder;

import jfix.FixWriter;

import jibtypes.AttributeGroup;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import trader.common.tag.Tag;

/**
 * An attribute that is on or off; written to FIX as 1 when on, and left out when off.
 */
public abstract class BooleanAttribute extends Attribute<Boolean>
{
    private boolean m_value;

    protected BooleanAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    public boolean booleanValue()
    {
        return m_value;
    }

    public void setValue(boolean value)
    {
        m_value = value;
    }

    /** Whether the order holds its own attribute of the class, switched on. */
    protected static boolean isSetOn(OpenOrder openOrder, Class<? extends BooleanAttribute> type)
    {
        BooleanAttribute own = openOrder.getAttributes().get(type);
        return own != null && own.booleanValue();
    }

    /** Sets the order's own attribute of this class on or off. */
    public void set(OpenOrder openOrder, boolean value)
    {
        openOrder.setAttribute(getClass(), value);
    }

    /** Whether the order may carry the attribute: it applies to it. */
    public boolean isSupported(OpenOrder openOrder)
    {
        return appliesTo(openOrder);
    }

    /** Whether the user may switch it on for the order: it applies to it. */
    public boolean isEnabledFor(OpenOrder openOrder)
    {
        return appliesTo(openOrder);
    }

    /** Whether the ticket may leave it unset. */
    public boolean isOptional()
    {
        return true;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return m_value ? "Yes" : "No";
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        return "true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s) || "1".equals(s) || "0".equals(s);
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        if (getFixTag() > 0 && m_value) {
            FixWriter.appendBoolTag(buf, getFixTag(), true);
        }
    }

    /** Sets a copy holding the message's flag in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            BooleanAttribute attribute = (BooleanAttribute) copy();
            attribute.m_value = "1".equals(fmf.getString(getFixTag()));
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((BooleanAttribute) attrib).m_value;
    }

    /** Sets the order's own attribute of this class on or off; only an OpenOrder keeps attributes to set. */
    public void set(jclient.Order order, boolean value)
    {
        if (order instanceof OpenOrder) {
            set((OpenOrder) order, value);
        }
    }
}
