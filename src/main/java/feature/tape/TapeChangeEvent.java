package feature.tape;

import veldaren.wintab.TabEvent;

/**
 * Tells the tape's table model that the tape changed and its rows must be refreshed.
 */
public class TapeChangeEvent implements TabEvent {

    public enum Type {
        /** The data handlers of the tape changed. */
        HANDLERS_CHANGED,
        /** The tape was reset. */
        RESET,
        /** The column layout changed. */
        LAYOUT_CHANGED
    }

    private final Type type;

    public TapeChangeEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
