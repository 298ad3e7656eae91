package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jfix.TrailingKey;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.TagType;

/**
 * The trailing key that ties the order to the others of its blotter ticket (jfix.TrailingKey);
 * the trailing key column shows it. Kept on the client only: it is not written to FIX.
 */
public class TrailingKeyAttrib extends Attribute<TrailingKey>
{

    public static final TrailingKeyAttrib INSTANCE = new TrailingKeyAttrib();

    private TrailingKey m_value;

    public TrailingKeyAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Trailing Key", TagType.NONE);
    }

    public TrailingKey getValue()
    {
        return m_value;
    }

    public void setValue(TrailingKey value)
    {
        m_value = value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == null;
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return m_value == null ? "" : m_value.getSingleLabel();
    }

    @Override
    public String getTooltip(OpenOrder openOrder)
    {
        return m_value == null ? null : m_value.getValue();
    }

    /** A key is made by the client, not typed in. */
    @Override
    public boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder)
    {
        return false;
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        // no text names a key (isValidValue refuses every one)
    }

    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        // kept on the client only
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        // kept on the client only
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((TrailingKeyAttrib) attrib).m_value;
    }
}
