package norrivio.attribs.holder;

import feature.selector.FeatureKey;

import norrivio.DoubleAttribute;

import jclient.OpenOrder;

import jibtypes.AttributeGroup;

import trader.common.tag.Tag;

/**
 * An attribute standing for one of the order's own prices. Loaded from an order it holds that
 * price; it is a user's value when the order holds its own copy of the attribute, as an edit
 * through the holder leaves it.
 */
public abstract class PriceHolder extends DoubleAttribute implements ValueHolder
{
    private boolean m_userValue;

    protected PriceHolder(int fixTag, AttributeGroup group, FeatureKey selector, int id, String name, Tag tag)
    {
        super(fixTag, group, selector, id, name, tag);
    }

    /** The order's price this holder stands for. */
    protected abstract double readPrice(OpenOrder openOrder);

    /** Sets the order's price this holder stands for. */
    protected abstract void writePrice(OpenOrder openOrder, double price);

    /** Takes the order's price. */
    public void load(OpenOrder openOrder)
    {
        setValue(readPrice(openOrder));
        m_userValue = openOrder.getAttributes().contains(getClass());
    }

    public double getPrice()
    {
        return getValue();
    }

    /** Whether the price loaded last is one the user entered. */
    public boolean hasUserValue()
    {
        return m_userValue;
    }

    @Override
    public void loadFrom(OpenOrder openOrder)
    {
        load(openOrder);
    }

    /** Sets the order's price, keeping a copy that marks it as the user's. */
    @Override
    public void applyTo(OpenOrder openOrder)
    {
        writePrice(openOrder, getValue());
        openOrder.getAttributes().put(copy());
    }
}
