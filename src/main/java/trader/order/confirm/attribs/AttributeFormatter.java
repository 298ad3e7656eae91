package trader.order.confirm.attribs;

import javax.swing.JLabel;

import jclient.OpenOrder;

/**
 * Writes the value that an order holds for a listed attribute into the label of its row, in the
 * price rules of the order's contract.
 */
public class AttributeFormatter {

    private final AttributeDescriptor descriptor;

    private AttributeFormatter(AttributeDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static AttributeFormatter forDescriptor(AttributeDescriptor descriptor) {
        return new AttributeFormatter(descriptor);
    }

    /** The label shows the order's value of the attribute (empty when it holds none). */
    public void format(OpenOrder order, AttributeDescriptor row, JLabel label) {
        AttributeDescriptor shown = row != null ? row : descriptor;
        String value = shown.getAttribute().format(order.attributeContext(), order);
        label.setText(value == null ? "" : value);
    }
}
