package norrivio;

import feature.selector.FeatureKey;

import jclient.OpenOrder;
import jclient.Order;

import jfix.FixWriter;

import jibtypes.AttributeGroup;
import jibtypes.OrderContext;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * An attribute that is on, off or left to its default (null); columns set it from the state's
 * text ("true", "false", or none for the default). Written to FIX as Y or N when set.
 */
public abstract class ThreeStateAttribute extends EnumAttribute<Boolean>
{
    private Boolean m_state;

    protected ThreeStateAttribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    /** True on, false off, null default. */
    public Boolean getState()
    {
        return m_state;
    }

    /** Whether the order holds its own attribute of the class, switched on. */
    protected static boolean isOn(Order order, Class<? extends ThreeStateAttribute> type)
    {
        ThreeStateAttribute own = order == null ? null : order.getAttributes().get(type);
        return own != null && Boolean.TRUE.equals(own.m_state);
    }

    /** Switches the order's own attribute of the class off when it is on. */
    protected static void switchOff(Order order, Class<? extends ThreeStateAttribute> type)
    {
        if (order instanceof OpenOrder && isOn(order, type)) {
            ((OpenOrder) order).setAttribute(type, Boolean.FALSE.toString(), ((OpenOrder) order).getContext());
        }
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_state == null;
    }

    /** The state itself, as the three-state columns show it. */
    @Override
    public Object getValue(OrderContext context, OpenOrder openOrder)
    {
        return m_state;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return m_state == null ? "" : m_state.booleanValue() ? "Yes" : "No";
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        return Log.isEmpty(s) || "true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s);
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_state = Log.isEmpty(value) ? null : Boolean.valueOf("true".equalsIgnoreCase(value));
    }

    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        if (getFixTag() > 0 && m_state != null) {
            FixWriter.appendField(buf, getFixTag(), m_state.booleanValue() ? "Y" : "N");
        }
    }

    /** Sets a copy holding the message's state in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            ThreeStateAttribute attribute = (ThreeStateAttribute) copy();
            attribute.m_state = Boolean.valueOf("Y".equals(fmf.getString(getFixTag())));
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_state = ((ThreeStateAttribute) attrib).m_state;
    }
}
