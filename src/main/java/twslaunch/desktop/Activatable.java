package twslaunch.desktop;

/**
 * Marks a window of the desktop that can be activated: restored, docked, hidden and put to
 * sleep by the desktop.
 */
public interface Activatable {
}
