package feature.tape;

import veldaren.wintab.TabEvent;

/**
 * Tells the price history window that the state of its tape changed.
 */
public class TapeStateEvent implements TabEvent {

    public enum Type {
        /** The tape shows another contract. */
        CONTRACT_CHANGED,
        /** Market or history data became available. */
        DATA_STATE_CHANGED,
        /** The content of the tape is to be opened in a window. */
        OPEN_CONTENT
    }

    private final Type type;

    public TapeStateEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
