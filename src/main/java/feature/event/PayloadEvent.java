package feature.event;

import java.util.EventObject;

/**
 * An event that a tile sends to the parts of its window: the tile is the source, subclasses
 * carry the payload.
 */
public class PayloadEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public PayloadEvent(Object source) {
        super(source);
    }
}
