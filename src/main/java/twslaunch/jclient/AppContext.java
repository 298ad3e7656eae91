package twslaunch.jclient;

/**
 * Marks a window that has the application's context: hotkeys, search and sidecars reach it.
 */
public interface AppContext {
}
