package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * The real-time volume value of the market when the blotter order arrived.
 */
public class ArrivalRTVolume extends Attribute<RTVolumeValue> implements InternalAttribute
{

    public static final ArrivalRTVolume INSTANCE = new ArrivalRTVolume();

    private RTVolumeValue m_value;

    public ArrivalRTVolume()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Arrival RT Volume", TagType.NONE);
    }

    public RTVolumeValue getValue()
    {
        return m_value;
    }

    public void setValue(RTVolumeValue value)
    {
        m_value = value;
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == null;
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
        return RTVolumeValue.parse(s) != null;
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = RTVolumeValue.parse(value);
    }

    /** Kept on this side only: nothing is written to FIX. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((ArrivalRTVolume) attrib).m_value;
    }
}
