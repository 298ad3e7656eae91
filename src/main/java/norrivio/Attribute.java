package norrivio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.selector.FeatureKey;

import jclient.OpenOrder;

import jibtypes.AttributeGroup;
import jibtypes.OrderContext;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

import trader.common.TraderException;
import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * One attribute of an order: its FIX tag, the section it is listed in, the feature that enables
 * it, the id of the column that shows it and its caption tag. Each order holds its own copy
 * (Attributes); a subclass says how the value is shown, parsed, written to and read from FIX.
 *
 * @param <T> the type of the attribute's value
 */
public abstract class Attribute<T> implements Cloneable
{
    /**
     * The first instance made of each attribute class (Attributes.ALL). Kept here rather than in
     * Attributes, so that making an attribute does not initialise Attributes, whose constants
     * name attributes' INSTANCEs.
     */
    static final List<Attribute> PROTOTYPES = new CopyOnWriteArrayList<Attribute>();

    private final int m_fixTag;
    private final AttributeGroup m_group;
    private final FeatureKey m_selector;
    private final int m_id;
    private final String m_name;
    private final Tag m_tag;

    /**
     * @param fixTag the FIX tag the value is written under, -1 for none
     * @param id the id of the order column that shows the attribute, -1 for none
     * @param name a name of its own, "" for the caption tag's text
     */
    protected Attribute(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        m_fixTag = fixTag;
        m_group = group;
        m_selector = selector;
        m_id = id;
        m_name = name;
        m_tag = tag;
        register(this);
    }

    /** Keeps the first instance of each attribute class in PROTOTYPES. */
    private static void register(Attribute attribute)
    {
        synchronized (PROTOTYPES) {
            for (Attribute known : PROTOTYPES) {
                if (known.getClass() == attribute.getClass()) {
                    return;
                }
            }
            PROTOTYPES.add(attribute);
        }
    }

    public int getFixTag()
    {
        return m_fixTag;
    }

    public AttributeGroup getGroup()
    {
        return m_group;
    }

    public FeatureKey getSelector()
    {
        return m_selector;
    }

    public int getId()
    {
        return m_id;
    }

    public int id()
    {
        return m_id;
    }

    /** The attribute's type: its class, under which an order's Attributes keep it. */
    public Class<? extends Attribute> getType()
    {
        return getClass();
    }

    public Tag getTag()
    {
        return m_tag;
    }

    public Tag tag()
    {
        return m_tag;
    }

    /** The caption tag, which a cell shows beside the value. */
    public Tag caption()
    {
        return m_tag;
    }

    /** The tag of its own name, else the caption tag. */
    public TagDescription displayTag()
    {
        return m_name != null && m_name.length() > 0 ? new TagDescription(m_name) : m_tag;
    }

    /** Whether the feature that enables the attribute is on. */
    public boolean isActive()
    {
        // the feature as the user switched it (the ticket's feature enabler), else as it starts
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        return m_selector == null || (app == null ? m_selector.isEnabled() : app.getFeatureManager().isActive(m_selector));
    }

    /** Internal attributes are kept on the order but never shown. */
    public boolean isInternal()
    {
        return false;
    }

    /** The base check: the attribute's feature is on. */
    public boolean isApplicable(OpenOrder openOrder, Attributes order, OrderContext orderType)
    {
        return isActive();
    }

    /** The check for a request: a change to a sent order is judged in MODIFY, any other in ENTRY. */
    public boolean isApplicable(OpenOrder openOrder, Attributes order, jibtypes.RequestType requestType)
    {
        return isApplicable(openOrder, order, requestType == jibtypes.RequestType.MODIFY_ORDER ? OrderContext.MODIFY : OrderContext.ENTRY);
    }

    /** Whether the attribute applies to the order as it is now (a new one, or a change to a sent one). */
    public boolean appliesTo(OpenOrder openOrder)
    {
        return isApplicable(openOrder, openOrder.getAttributes(), contextOf(openOrder));
    }

    public boolean isApplicable(jclient.Order order)
    {
        return order instanceof OpenOrder && appliesTo((OpenOrder) order);
    }

    /** Whether the attribute may be offered at all: its feature is on. */
    public boolean isSupported()
    {
        return isActive();
    }

    /**
     * Whether the user may change the attribute of the order's attributes in the context: it
     * applies and the order is editable.
     */
    public boolean isEditable(OpenOrder openOrder, Attributes attributes, OrderContext context)
    {
        return isApplicable(openOrder, attributes, context) && openOrder.isEditable();
    }

    /** The order's value as shown in the context. */
    public Object getValue(OrderContext context, OpenOrder openOrder)
    {
        return getDisplayValue(openOrder.getMarketRules(), openOrder);
    }

    /**
     * Refuses a text that is no valid value of the attribute for the order; an empty text clears
     * the value and passes.
     */
    public void validate(String value, OpenOrder openOrder, Attributes attributes) throws TraderException
    {
        if (value != null && value.trim().length() > 0
                && !isValidValue(value, openOrder.getMarketRules(), openOrder)) {
            throw new TraderException(TagType.INVALID_VALUE.format(new String[] {value}));
        }
    }

    /** Whether the user may change the attribute on the order: it applies and the order is editable. */
    public boolean isEditable(OpenOrder openOrder)
    {
        return appliesTo(openOrder) && openOrder.isEditable();
    }

    public boolean isEditable(jclient.Order order)
    {
        return order instanceof OpenOrder && isEditable((OpenOrder) order);
    }

    /** The order's value of this attribute as shown. */
    public String format(MarketRules marketRules, OpenOrder openOrder)
    {
        Attribute own = openOrder.getAttributes().get(getClass());
        return (own != null ? own : this).getDisplayValue(marketRules, openOrder);
    }

    protected static OrderContext contextOf(OpenOrder openOrder)
    {
        return openOrder.isTransmitted() ? OrderContext.MODIFY : OrderContext.ENTRY;
    }

    public boolean isValueEmpty()
    {
        return false;
    }

    /** Whether the other attribute (of the same class) holds the same price. */
    public boolean isPriceEqualTo(Attribute othAtt)
    {
        return equals(othAtt);
    }

    /** Attributes derived from this one for a details view, until the view lets them go. */
    private List<Attribute> m_dependents;

    public synchronized void addDependent(Attribute dependent)
    {
        if (m_dependents == null) {
            m_dependents = new CopyOnWriteArrayList<Attribute>();
        }
        m_dependents.add(dependent);
    }

    public synchronized void removeDependent(Attribute dependent)
    {
        if (m_dependents != null) {
            m_dependents.remove(dependent);
        }
    }

    /** A copy for one order. */
    public Attribute copy()
    {
        try {
            return (Attribute) clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract String getDisplayValue(MarketRules marketRules, OpenOrder openOrder);

    public abstract String getTooltip(OpenOrder openOrder);

    public abstract boolean isValidValue(String s, MarketRules marketRules, OpenOrder openOrder);

    public abstract void setFromString(String value, OpenOrder openOrder, OrderType orderType);

    public abstract void appendFix(OpenOrder openOrder, StringBuffer buf);

    public abstract void readFix(jfix.FixMessageFields fmf, Attributes order, String key);

    public abstract void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder);

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + m_fixTag + "]";
    }
}
