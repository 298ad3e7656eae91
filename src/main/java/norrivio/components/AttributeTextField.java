package norrivio.components;

import javax.swing.JTextField;

import norrivio.Attribute;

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
}
