package norrivio.components;

import javax.swing.JTextField;

import jclient.OpenOrder;
import jclient.TradingPermissions;

import jibtypes.OrderType;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.TraderException;

import trader.order.entry.OrderEntryContext;

/**
 * A text field of the order entry that edits the value of one attribute of the order.
 */
public class AttributeTextField<T> extends JTextField
{
    private static final long serialVersionUID = 1L;

    private final Attribute<T> attribute;

    public AttributeTextField(Attribute<T> attribute)
    {
        this.attribute = attribute;
    }

    public AttributeTextField(Attribute<T> attribute, int columns)
    {
        super(columns);
        this.attribute = attribute;
    }

    public Attribute<T> getAttribute()
    {
        return attribute;
    }

    /** The value the attributes hold, as the field shows it; "" when they hold none. */
    public String getStoredValue(Attributes context, OpenOrder order)
    {
        Attribute<?> own = context.get(attribute.getClass());
        return own == null || own.isValueEmpty() ? "" : own.getDisplayValue(order.getMarketRules(), order);
    }

    /** Shows the value the attributes hold. */
    public void load(Attributes context, OpenOrder order)
    {
        setText(getStoredValue(context, order));
    }

    /** Refuses a text that is no valid value, when the attribute applies to the entry's request. */
    public void check(OpenOrder order, TradingPermissions rules, OrderType orderType, OrderEntryContext entry) throws TraderException
    {
        if (attribute.isApplicable(order, order.getAttributes(), entry.getRequestType())) {
            attribute.validate(getText(), order, order.getAttributes());
        }
    }

    /** Sets the order's value from the text; an empty text clears it. */
    public void store(OpenOrder order, Attributes context)
    {
        order.setAttribute(attribute.getClass(), getText() == null ? "" : getText().trim(), order.getContext());
    }
}
