package feature.pb.ui.tile_events;

import feature.event.PayloadEvent;

/**
 * An event that a portfolio builder tile or its panel sends: the sender is the source, the value
 * is what changed.
 */
public class TileEvent<T> extends PayloadEvent {

    private static final long serialVersionUID = 1L;

    private final transient T value;

    public TileEvent(Object source, T value) {
        super(source);
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
