package norrivio;

import jclient.OpenOrder;

/**
 * A property of an order that a details page edits apart from the order: it is read from the
 * order, edited, and written back to it.
 */
public interface IPropertyInfo
{
    void readFrom(OpenOrder order);

    void writeTo(OpenOrder order);

    /** A new property of the same kind, not yet read from an order. */
    IPropertyInfo copy();

    /** Puts the value back to its default. */
    void reset(boolean flag);

    /** Whether the property's value is the one this property stands for. */
    boolean isSelected();

    Object getDefaultValue();

    /** Whether the user may use the property (its feature is enabled). */
    boolean isAvailable();
}
