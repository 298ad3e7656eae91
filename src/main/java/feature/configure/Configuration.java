package feature.configure;

import java.awt.Component;

/**
 * Opens a configuration page by its key or path over a window. The column popups keep the one
 * they were built with, and the configure actions of the account tables open their column
 * layouts through it.
 */
public interface Configuration {

    /** Opens the configuration page with the given key or path over the owner. */
    void open(String name, Component owner);
}
