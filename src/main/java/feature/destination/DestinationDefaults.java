package feature.destination;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norrivio.Attribute;
import norrivio.Attributes;

import veldaren.AttributedOrder;

/**
 * The order attributes that orders routed to a destination start with.
 */
public class DestinationDefaults {
    private final Map<Destination, Attributes> defaults = new ConcurrentHashMap<Destination, Attributes>();

    public void set(Destination destination, Attributes attributes) {
        defaults.put(destination, attributes);
    }

    public Attributes get(Destination destination) {
        return destination == null ? null : defaults.get(destination);
    }

    /** Adds the destination's attributes to the order; nothing for a destination with none. */
    public void apply(AttributedOrder order, Destination destination) {
        Attributes attributes = get(destination);
        if (attributes == null) {
            return;
        }
        for (Attribute attribute : attributes) {
            order.getAttributes().put(attribute);
        }
    }
}
