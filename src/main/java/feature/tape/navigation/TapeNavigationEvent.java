package feature.tape.navigation;

/**
 * A change of the tape's navigation state.
 */
public class TapeNavigationEvent {

    public enum EventType {
        DIRECTION,
        NAVIGATION_RULES,
        STATUS_MESSAGE,
        TAPE_INTERVAL,
        TICKER_MINTICK_RULE,
        TODAYS_ROW_UPDATED,
        FILTER_STATE,
        /** The navigated time changed. */
        VALUE_CHANGED
    }

    private final EventType type;
    private final Object source;

    public TapeNavigationEvent(EventType type, Object source) {
        this.type = type;
        this.source = source;
    }

    public EventType getType() {
        return type;
    }

    public Object getSource() {
        return source;
    }
}
