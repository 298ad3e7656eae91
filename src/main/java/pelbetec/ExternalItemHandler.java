package pelbetec;

/**
 * A hotkey handler that also takes the items not selected in a window, such as search results.
 */
public interface ExternalItemHandler {
}
