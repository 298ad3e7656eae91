package feature.pricehistory.ui;

import feature.tape.TapeStateEvent;
import feature.tape.navigation.TapeNavigationEvent;

/**
 * Which case of the panel's event switches each event type takes; 0 for types it ignores.
 */
final class EventSwitchMap {

    static final int[] a = new int[TapeStateEvent.Type.values().length];
    static final int[] b = new int[TapeNavigationEvent.EventType.values().length];

    static {
        a[TapeStateEvent.Type.CONTRACT_CHANGED.ordinal()] = 1;
        a[TapeStateEvent.Type.DATA_STATE_CHANGED.ordinal()] = 2;
        a[TapeStateEvent.Type.OPEN_CONTENT.ordinal()] = 3;
        b[TapeNavigationEvent.EventType.TODAYS_ROW_UPDATED.ordinal()] = 1;
        b[TapeNavigationEvent.EventType.TAPE_INTERVAL.ordinal()] = 2;
        b[TapeNavigationEvent.EventType.DIRECTION.ordinal()] = 3;
        b[TapeNavigationEvent.EventType.FILTER_STATE.ordinal()] = 4;
        b[TapeNavigationEvent.EventType.TICKER_MINTICK_RULE.ordinal()] = 5;
    }

    private EventSwitchMap() {
    }
}
