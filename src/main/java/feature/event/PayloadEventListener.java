package feature.event;

/**
 * A part of a tile's window that takes the events its tile fires.
 */
public interface PayloadEventListener {

    void handlePayloadEvent(PayloadEvent event);
}
