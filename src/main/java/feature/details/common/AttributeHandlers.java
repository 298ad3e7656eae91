package feature.details.common;

import jclient.OpenOrder;

import norrivio.Attribute;

/**
 * Writes a value that a details view edited into an order, under the attribute it belongs to.
 */
public final class AttributeHandlers {

    private AttributeHandlers() {
    }

    public static Handler forAttribute(Attribute<?> attribute) {
        return new Handler(attribute);
    }

    /** Sets one attribute's value on an order; a null value leaves the order as it is. */
    public static final class Handler {

        private final Attribute<?> attribute;

        Handler(Attribute<?> attribute) {
            this.attribute = attribute;
        }

        public void apply(Object value, OpenOrder order) {
            if (value instanceof Double) {
                order.getAttributes().setDouble(attribute.getClass(), (Double) value);
            } else if (value instanceof Integer) {
                order.getAttributes().setInt(attribute.getClass(), (Integer) value);
            } else if (value != null) {
                order.getAttributes().put(attribute.getClass(), value);
            }
        }
    }
}
