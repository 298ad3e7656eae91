package twslaunch.desktop;

/**
 * Marks a window that the desktop manages, such as a tooltip window.
 */
public interface DesktopComponent {
}
