package trader.order.message;

import java.util.EventObject;

/**
 * What happened to a message source (the event's source): its messages changed, or it was closed.
 */
public class MessageEvent extends EventObject {

    /** The kinds of message events. */
    public enum Kind {
        MESSAGES_CHANGED,
        SOURCE_CLOSED
    }

    private final Kind kind;

    public MessageEvent(MessageSource source, Kind kind) {
        super(source);
        this.kind = kind;
    }

    public Kind getKind() {
        return kind;
    }
}
