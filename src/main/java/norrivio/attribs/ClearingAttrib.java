package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.Attribute;
import norrivio.Attributes;

import jclient.OpenOrder;

import jfix.FixWriter;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The clearing of an order: where it clears (a firm and an intention, written under 4098 and 4099).
 * The markers below are clearings of their own that callers compare by identity: none chosen, not
 * set yet, left to the account's default, the automatic choice, a constant one and one to ignore.
 */
public class ClearingAttrib extends Attribute<Clearing>
{

    public static final Clearing NONE = Clearing.of(null, "None");
    public static final Clearing UNSET = Clearing.UNKNOWN;
    public static final Clearing DEFAULT = Clearing.DEFAULT;
    public static final Clearing AUTO = Clearing.of(null, "Auto");
    public static final Clearing CONSTANT = Clearing.of(null, "Constant");
    public static final Clearing IGNORED = Clearing.of(null, "Ignored");
    /** "No clearing supplied": the order takes its clearing from the position or the defaults. */
    public static final Clearing k = UNSET;

    public static final ClearingAttrib INSTANCE = new ClearingAttrib();
    public static final ClearingAttrib KEY = INSTANCE;

    private Clearing m_value = UNSET;

    public ClearingAttrib()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Clearing", TagType.NONE);
    }

    public Clearing getValue()
    {
        return m_value;
    }

    public void setValue(Clearing value)
    {
        m_value = value == null ? UNSET : value;
    }

    /** Whether the value is a marker rather than a clearing to send. */
    private boolean isMarker()
    {
        return m_value == NONE || m_value == UNSET || m_value == DEFAULT || m_value == AUTO
                || m_value == CONSTANT || m_value == IGNORED;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == UNSET;
    }

    /** Whether the attribute holds a clearing. */
    public boolean isSet()
    {
        return !isValueEmpty();
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : Log.asString(m_value.getDisplayName());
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

    /** An empty text clears the value; another is taken as an intention (IB, PTA) or an away firm. */
    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = Log.isEmpty(value) ? UNSET : Clearing.forIntention(value);
    }

    /** Writes the firm (4098) and the intention (4099) of a clearing that is set. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        if (isMarker()) {
            return;
        }
        if (Log.isNotEmpty(m_value.getFirm())) {
            FixWriter.appendField(buf, 4098, m_value.getFirm());
        }
        if (Log.isNotEmpty(m_value.getIntention())) {
            FixWriter.appendField(buf, 4099, m_value.getIntention());
        }
    }

    /** Sets a copy holding the message's clearing in the order's attributes. */
    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        if (fmf.containsKey(4098) || fmf.containsKey(4099)) {
            ClearingAttrib attribute = (ClearingAttrib) copy();
            attribute.m_value = Clearing.of(fmf.getString(4098), fmf.getString(4099));
            order.put(attribute);
        }
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((ClearingAttrib) attrib).m_value;
    }
}
