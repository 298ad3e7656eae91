package trader.order.proc;

import jclient.OpenOrder;
import jclient.Position;

import norrivio.Attribute;

/**
 * An error in the value of one attribute of an order (or of the row of a position that edits it):
 * where it is, which attribute, and the message shown to the user. The order processor's error
 * queue takes it, and the ticket showing that order marks the attribute.
 */
public class AttributeSource {

    private final Object key;
    private final Position position;
    private final Attribute<?> attribute;
    private final String message;

    public AttributeSource(Object key, Position position, Attribute<?> attribute, String message) {
        this.key = key;
        this.position = position;
        this.attribute = attribute;
        this.message = message;
    }

    public AttributeSource(Object key, Attribute<?> attribute, String message) {
        this(key, null, attribute, message);
    }

    /** What the error was found on: an order, a contract or a row key. */
    public Object getKey() {
        return key;
    }

    /** The order that the error was found on, or null when it was found on something else. */
    public OpenOrder getOrder() {
        return key instanceof OpenOrder ? (OpenOrder) key : null;
    }

    public Position getPosition() {
        return position;
    }

    public Attribute<?> getAttribute() {
        return attribute;
    }

    public String getMessage() {
        return message;
    }
}
