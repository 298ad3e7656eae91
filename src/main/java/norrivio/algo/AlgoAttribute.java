package norrivio.algo;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.TagType;

/**
 * One parameter of an algorithm, under its name: the algorithm (strategy) it belongs to, its
 * caption, whether the order must set it, whether its value names the algorithm itself (the
 * strategy attribute), and the order's value of it. The algorithm's writer sends the values
 * (an AlgoAttribute has no FIX tag of its own).
 */
public class AlgoAttribute extends Attribute<Object> implements Cloneable
{
    /** The type id of an attribute that stands for no order attribute. */
    public static final int NO_TYPE = Integer.MIN_VALUE;

    private final String m_strategy;
    private final String m_name;
    private final boolean m_strategyAttribute;
    private final boolean m_required;
    private Object m_value;
    private Class<?> m_valueClass = String.class;
    private Object m_defaultValue;
    private Object m_presetValue;
    private String m_description;
    private String m_valueSpec;
    private String[] m_choices;
    private int m_fractionDigits = Integer.MAX_VALUE;
    private boolean m_price;
    private boolean m_editable = true;
    private boolean m_displayed = true;
    private boolean m_available = true;
    private boolean m_persistent;
    private boolean m_restorable = true;
    private boolean m_unconstrained;
    private boolean m_pinned;
    private int m_sortOrder;
    private int m_typeId = NO_TYPE;
    private java.util.Set<jfix.SecurityType> m_secTypes;
    private java.util.Map<String, java.util.List<Object>> m_defaults = new java.util.HashMap<String, java.util.List<Object>>();

    public AlgoAttribute(String strategy, String name, String displayName, boolean strategyAttribute, boolean required)
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.ALGO, -1, displayName != null ? displayName : name, TagType.NONE);
        m_strategy = strategy;
        m_name = name;
        m_strategyAttribute = strategyAttribute;
        m_required = required;
    }

    /** The name of the algorithm the attribute belongs to. */
    public String getStrategy()
    {
        return m_strategy;
    }

    public String getName()
    {
        return m_name;
    }

    /** The key the attribute is kept under in an AlgoAttributeMap: its name. */
    public String getKey()
    {
        return m_name;
    }

    /** The caption, else the name. */
    public String getDisplayName()
    {
        return displayTag().text();
    }

    /** Whether the attribute's value names the order's algorithm. */
    public boolean isStrategy()
    {
        return m_strategyAttribute;
    }

    public boolean isRequired()
    {
        return m_required;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Object value)
    {
        m_value = value;
    }

    @Override
    public boolean isValueEmpty()
    {
        return m_value == null || m_value.toString().length() == 0;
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
        return s != null;
    }

    @Override
    public void setFromString(String value, OpenOrder openOrder, OrderType orderType)
    {
        m_value = value;
    }

    /** Written by the algorithm's writer, with the other attributes of the algorithm. */
    @Override
    public void appendFix(OpenOrder openOrder, StringBuffer buf)
    {
        // no FIX tag of its own
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
        // no FIX tag of its own
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, OpenOrder openOrder)
    {
        m_value = ((AlgoAttribute) attrib).m_value;
    }

    @Override
    public String toString()
    {
        return m_name + "=" + m_value;
    }

    /** The class of the attribute's value: Boolean, a number, a calendar field class, String ... */
    public Class<?> getValueClass()
    {
        return m_valueClass;
    }

    public void setValueClass(Class<?> valueClass)
    {
        m_valueClass = valueClass;
    }

    public Object getDefaultValue()
    {
        return m_defaultValue;
    }

    public void setDefaultValue(Object defaultValue)
    {
        m_defaultValue = defaultValue;
    }

    /** A value the user chose to start from, which wins over the defaults; null for none. */
    public Object getPresetValue()
    {
        return m_presetValue;
    }

    public void setPresetValue(Object presetValue)
    {
        m_presetValue = presetValue;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    /** The unit or format that a value of another class is entered in (see isValueWidgetType). */
    public String getValueSpec()
    {
        return m_valueSpec;
    }

    public void setValueSpec(String valueSpec)
    {
        m_valueSpec = valueSpec;
    }

    /** Values of classes other than text, numbers and Boolean are entered as text in their own widget. */
    public static boolean isValueWidgetType(Class<?> valueClass)
    {
        return valueClass != null && !String.class.equals(valueClass) && !Boolean.class.equals(valueClass)
            && !Number.class.isAssignableFrom(valueClass);
    }

    public boolean hasChoices()
    {
        return m_choices != null && m_choices.length > 0;
    }

    public void setChoices(String... choices)
    {
        m_choices = choices;
    }

    /** The choices the input offers; those of the input's own attribute. */
    public static String[] getChoices(AttributeInput input, AlgoContext context, AlgoElementSource<?> source)
    {
        String[] choices = input.getAttribute().m_choices;
        return choices == null ? new String[0] : choices.clone();
    }

    /** The most fraction digits a value takes; Integer.MAX_VALUE for no limit. */
    public int getFractionDigits()
    {
        return m_fractionDigits;
    }

    public void setFractionDigits(int fractionDigits)
    {
        m_fractionDigits = fractionDigits;
    }

    /** Whether the value is a price, read and shown by the order's market rules. */
    public boolean isPrice()
    {
        return m_price;
    }

    public void setPrice(boolean price)
    {
        m_price = price;
    }

    public boolean isEditable()
    {
        return m_editable;
    }

    public void setEditable(boolean editable)
    {
        m_editable = editable;
    }

    /** Whether the algorithm's window shows the attribute always (else only while available). */
    public boolean isDisplayed()
    {
        return m_displayed;
    }

    public void setDisplayed(boolean displayed)
    {
        m_displayed = displayed;
    }

    public boolean isAvailable()
    {
        return m_available;
    }

    public void setAvailable(boolean available)
    {
        m_available = available;
    }

    /** Whether the order keeps the value, so that it is restored when the order is loaded again. */
    public boolean isPersistent()
    {
        return m_persistent;
    }

    public void setPersistent(boolean persistent)
    {
        m_persistent = persistent;
    }

    public boolean isRestorable()
    {
        return m_restorable;
    }

    public void setRestorable(boolean restorable)
    {
        m_restorable = restorable;
    }

    /** Whether the defaults apply whatever the order (they are kept under no filter). */
    public boolean isUnconstrained()
    {
        return m_unconstrained;
    }

    public void setUnconstrained(boolean unconstrained)
    {
        m_unconstrained = unconstrained;
    }

    /** Pinned attributes come first when the attributes are written. */
    public boolean isPinned()
    {
        return m_pinned;
    }

    public void setPinned(boolean pinned)
    {
        m_pinned = pinned;
    }

    public int getSortOrder()
    {
        return m_sortOrder;
    }

    public void setSortOrder(int sortOrder)
    {
        m_sortOrder = sortOrder;
    }

    /** The id of the order attribute the algorithm's attribute stands for (the cash quantity ...); NO_TYPE for none. */
    public int getTypeId()
    {
        return m_typeId;
    }

    public void setTypeId(int typeId)
    {
        m_typeId = typeId;
    }

    @Override
    public int getId()
    {
        return m_typeId;
    }

    /** The value of the strategy attribute names the algorithm. */
    public boolean isAlgorithmKey()
    {
        return isStrategy();
    }

    /** Restricts the attribute to contracts of these security types; none for every contract. */
    public void setSecurityTypes(jfix.SecurityType... types)
    {
        m_secTypes = types.length == 0 ? null : new java.util.HashSet<jfix.SecurityType>(java.util.Arrays.asList(types));
    }

    /** Whether the attribute is shown for the account and contract: an account, and a contract of its security types. */
    public boolean isVisibleFor(jalrotor.def.AccountSpec account, jclient.Instrument instrument)
    {
        if (account != null && account.isReadOnly()) {
            return false;
        }
        return m_secTypes == null || instrument == null || m_secTypes.contains(instrument.getSecType());
    }

    /** Adds the default values kept under the filter (null: the unconstrained ones). */
    public void setDefaults(String filter, java.util.List<Object> values)
    {
        m_defaults.put(filter, new java.util.ArrayList<Object>(values));
    }

    public boolean hasDefaults()
    {
        return !m_defaults.isEmpty();
    }

    /** The defaults of the attribute, by the filter they are kept under. */
    public interface DefaultProvider
    {
        java.util.List<?> getValues(String filter);
    }

    public DefaultProvider getDefaultProvider(AlgoContext context)
    {
        return filter -> {
            java.util.List<Object> values = m_defaults.get(filter);
            return values == null ? java.util.Collections.emptyList() : values;
        };
    }

    /**
     * Checks the value's text: a required attribute needs one, an attribute with choices one of them.
     * A null text (an input that gives none) leaves the check to the stored value.
     */
    public Evaluation evaluate(EvaluationContext context, String text)
    {
        boolean empty = text == null || text.trim().isEmpty();
        if (empty) {
            return m_required && (text != null || isValueEmpty()) ? new Evaluation(getDisplayName() + " is required") : Evaluation.VALID;
        }
        if (hasChoices() && !java.util.Arrays.asList(m_choices).contains(text)) {
            return new Evaluation(text + " is not a valid " + getDisplayName());
        }
        return Evaluation.VALID;
    }

    /** A copy of the attribute with its value, for an order's attribute map. */
    @Override
    public Object clone()
    {
        try {
            AlgoAttribute copy = (AlgoAttribute) super.clone();
            copy.m_defaults = new java.util.HashMap<String, java.util.List<Object>>(m_defaults);
            return copy;
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values the attribute may take: its choices. */
    public static class AllowedValues
    {
        private final java.util.List<Object> m_values;

        AllowedValues(java.util.List<Object> values)
        {
            m_values = values;
        }

        public java.util.List<Object> getValues()
        {
            return m_values;
        }
    }

    /** The values the attribute may take for an order in the context: its choices. */
    public AllowedValues getAllowedValues(AlgoContext context)
    {
        return new AllowedValues(m_choices == null ? new java.util.ArrayList<Object>()
            : new java.util.ArrayList<Object>(java.util.Arrays.asList((Object[]) m_choices)));
    }

    /** Checks the value as it stands: a required attribute needs one, an attribute with choices one of them. */
    public void validate() throws AlgoAttributeException
    {
        Evaluation evaluation = evaluate(null, m_value == null ? null : m_value.toString());
        if (!evaluation.isValid()) {
            throw new AlgoAttributeException(evaluation.getMessage());
        }
    }

    /** Whether the attribute is shown nowhere: neither always nor while available. */
    public boolean isHidden()
    {
        return !m_displayed && !m_available;
    }

    /**
     * The value's text as an order or a request carries it. A number of an attribute with a limit of
     * fraction digits is cut to them unless the whole value is wanted.
     */
    public String formatValue(boolean full)
    {
        if (m_value == null) {
            return "";
        }
        if (!full && m_value instanceof Number && m_fractionDigits != Integer.MAX_VALUE) {
            return java.math.BigDecimal.valueOf(((Number) m_value).doubleValue())
                .setScale(m_fractionDigits, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        }
        return m_value.toString();
    }

    /** Whether the attribute may be offered for an order of the account in the contract: it is supported and there is a contract. */
    public boolean isSupported(jalrotor.def.AccountSpec account, jclient.Instrument2 instrument)
    {
        return isSupported() && instrument != null;
    }
}
