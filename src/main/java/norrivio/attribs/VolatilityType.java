package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jfix.FixWriter;
import jfix.VolType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.EnumAttribute;

import trader.common.tag.TagType;

/**
 * How the volatility of a volatility order is quoted (daily, annual...); unset is VolType.UNSET.
 * The text form is the type's key.
 */
public class VolatilityType extends EnumAttribute<VolType>
{

    public static final VolatilityType INSTANCE = new VolatilityType();

    private VolType m_value = VolType.UNSET;

    public VolatilityType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Volatility Type", TagType.NONE);
    }

    public VolType getValue()
    {
        return m_value;
    }

    public void setValue(VolType value)
    {
        m_value = value == null ? VolType.UNSET : value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == VolType.UNSET;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : m_value.name();
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        if (Log.isEmpty(s)) {
            return true;
        }
        for (VolType type : VolType.values()) {
            if (type.getKey().equals(s.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = Log.isEmpty(value) ? VolType.UNSET : VolType.fromKey(value.trim());
    }

    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        if (getFixTag() > 0 && !isValueEmpty()) {
            FixWriter.appendField(buf, getFixTag(), m_value.getKey());
        }
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (getFixTag() > 0 && fmf.containsKey(getFixTag())) {
            VolatilityType attribute = (VolatilityType) copy();
            attribute.m_value = VolType.fromKey(fmf.getString(getFixTag()));
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((VolatilityType) attrib).m_value;
    }
}
