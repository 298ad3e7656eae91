package jclient.action;

/**
 * Menu items that bring their state up to date each time their menu opens.
 */
public interface RefreshableItems {

    /** Updates the items' state. */
    void refresh();
}
