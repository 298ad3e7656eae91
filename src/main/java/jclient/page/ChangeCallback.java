package jclient.page;

/**
 * Callback for {@link ReturnRecallEvent}s.
 */
interface ChangeCallback {
    /**
     * Handles the given event.
     * @param event The event.
     */
    void handle(ReturnRecallEvent event);

}
