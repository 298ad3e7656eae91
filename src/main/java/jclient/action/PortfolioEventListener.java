package jclient.action;

/**
 * Listener of portfolio events.
 *
 * @param <T> the event type
 */
public interface PortfolioEventListener<T> {

    /**
     * @param event the event
     */
    void onPortfolioEvent(T event);
}
