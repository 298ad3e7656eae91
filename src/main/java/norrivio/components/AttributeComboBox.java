package norrivio.components;

import javax.swing.JComboBox;

import jclient.Order;

import norrivio.Attribute;

/**
 * A combo box of the order entry that offers the choices of one attribute of the order and writes
 * the chosen one onto it (applyToOrder).
 */
public abstract class AttributeComboBox<T> extends JComboBox<T>
{
    private static final long serialVersionUID = 1L;

    private final Attribute<?> attribute;

    protected AttributeComboBox(Attribute<?> attribute, boolean editable)
    {
        this.attribute = attribute;
        setEditable(editable);
    }

    public Attribute<?> getAttribute()
    {
        return attribute;
    }

    /** Writes the chosen value onto the order. */
    public abstract void applyToOrder(Order order);
}
