package trader.order.confirm.attribs;

import norrivio.Attribute;

import jclient.OpenOrder;

/**
 * An attribute of an order that the order confirmation lists in a row of its own.
 */
public class AttributeDescriptor {

    private final Attribute<?> attribute;

    public AttributeDescriptor(Attribute<?> attribute) {
        this.attribute = attribute;
    }

    public Attribute<?> getAttribute() {
        return attribute;
    }

    /** The name of the row: the attribute's own name, else its caption. */
    public String label(OpenOrder order) {
        return attribute.displayTag().text();
    }
}
