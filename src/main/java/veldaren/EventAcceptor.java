package veldaren;

/**
 * Accepts application events.
 */
public interface EventAcceptor {
    /**
     * Receives one application event per call.
     */
    public void accept(AppEvent event);
}
