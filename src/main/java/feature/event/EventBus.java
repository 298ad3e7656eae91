package feature.event;

import jutils.Log;

/**
 * Sends an event to the parts of its source's window (EventDispatcher): the event is a
 * PayloadEvent whose source is the component that fires it.
 */
public final class EventBus {

    private EventBus() {
    }

    public static void post(Object event) {
        if (event instanceof PayloadEvent) {
            EventDispatcher.fire((PayloadEvent) event);
        } else {
            Log.warn("Not a payload event, not sent: " + event);
        }
    }

    public static void publish(Object event) {
        post(event);
    }
}
