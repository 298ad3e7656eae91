package veldaren.wintab;

/**
 * An event that a tab's model sends to its TabEventListeners (a tape's change, an order ticket's
 * event, a wintab event).
 */
public interface TabEvent {
}
