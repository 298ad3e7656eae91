package feature.tape;

import veldaren.wintab.TabEvent;
import veldaren.wintab.WintabEvent;

/**
 * Tells the price history window that the state of its tape changed.
 */
public class TapeStateEvent implements TabEvent, WintabEvent {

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

    @Override
    public boolean isECChangeEvent() {
        return type == Type.CONTRACT_CHANGED;
    }

    @Override
    public boolean isObservingStatusEvent() {
        return false;
    }

    @Override
    public boolean isPermissionsEvent() {
        return type == Type.DATA_STATE_CHANGED;
    }
}
