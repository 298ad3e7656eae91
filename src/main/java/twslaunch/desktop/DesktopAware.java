package twslaunch.desktop;

/**
 * Marks a window that lays itself out on the desktop's grid.
 */
public interface DesktopAware {
}
