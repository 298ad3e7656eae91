package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jutils.Log;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the order's own total size (its quantity).
 */
public class SizeHolder extends IntegerAttribute implements ValueHolder
{
    public static final SizeHolder INSTANCE = new SizeHolder();
    public static final SizeHolder SIZE = INSTANCE;
    public static final SizeHolder TOTAL = INSTANCE;

    public SizeHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Size", TagType.NONE);
    }

    /** Whether the order's total size is set: a valid quantity above zero. */
    public boolean isSet(OpenOrder openOrder)
    {
        double quantity = openOrder.getQuantity();
        return Log.isValid(quantity) && quantity > 0;
    }

    /** Whether the order's size may be changed: an order of its state that is still open to editing. */
    public static boolean isEditable(OpenOrder order, OpenOrder.Details details, char status)
    {
        return order != null && !details.isReadOnly() && status != jfix.FixOrderState.FILLED.getCode()
                && status != jfix.FixOrderState.CANCELLED.getCode();
    }

    /** Whether the order shows a size: it has one set. */
    public boolean isDisplayed(OpenOrder openOrder)
    {
        return openOrder != null && isSet(openOrder);
    }

    /** Clears the order's size, edited in the column of the key. */
    public void reset(OpenOrder openOrder, String columnKey)
    {
        openOrder.setEditingColumn(columnKey);
        openOrder.setQuantity(0);
        openOrder.fireChanged();
    }

    /**
     * Sets the order's size, edited in the column of the key; it is kept as the contract's last
     * size. A negative size is refused.
     */
    public static void setSize(OpenOrder openOrder, int quantity, String columnKey) throws trader.common.TraderException
    {
        if (quantity < 0) {
            throw trader.common.TraderException.fromKey("Invalid_value");
        }
        openOrder.setEditingColumn(columnKey);
        openOrder.setQuantity(quantity);
        if (openOrder.getInstrument() != null) {
            jclient.ClientApp.getInstance().getSettings().getLastQuantities().put(openOrder.getInstrument(), String.valueOf(quantity));
        }
        openOrder.fireChanged();
    }
}
