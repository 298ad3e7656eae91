package norrivio.components;

import jclient.Instrument2;
import jclient.OpenOrder;

import jibtypes.OrderType;
import jibtypes.RequestType;

import jmarketrules.MarketRules;

import norrivio.Attribute;

import trader.common.TraderException;

/**
 * A text field of the order entry that shows the order's value of one attribute, checks what is
 * typed and stores it back on the order.
 */
public class ContentColumn<T> extends AttributeTextField<T>
{
    private static final long serialVersionUID = 1L;

    public ContentColumn(Attribute<T> attribute, int columns)
    {
        super(attribute, columns);
    }

    /** Shows the order's value, written by the contract's rules; "" when the order holds none. */
    public void loadValue(Instrument2 contract, OpenOrder order)
    {
        Attribute<?> own = order == null ? null : order.getAttributes().get(getAttribute().getClass());
        MarketRules rules = contract != null ? contract.getMarketRules() : order == null ? null : order.getMarketRules();
        setText(own == null || own.isValueEmpty() ? "" : own.getDisplayValue(rules, order));
    }

    /** Refuses a text that is no valid value, when the attribute applies to the request. */
    public void checkValue(OpenOrder order, RequestType requestType, OrderType orderType, String mic) throws TraderException
    {
        if (getAttribute().isApplicable(order, order.getAttributes(), requestType)) {
            getAttribute().validate(getText(), order, order.getAttributes());
        }
    }

    /** Sets the order's value from the text; an empty text clears it. */
    public void storeValue(OpenOrder order, Instrument2 contract)
    {
        order.setAttribute(getAttribute().getClass(), getText() == null ? "" : getText().trim(), order.getContext());
    }
}
