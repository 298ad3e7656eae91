package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

/**
 * Finds the window a component sits in, and the window group it belongs to.
 */
public final class WindowFinder {

    private WindowFinder() {
    }

    /** The window of the component, or the component when it is a window; null outside one. */
    public static Window findWindow(Component component) {
        if (component instanceof Window) {
            return (Window) component;
        }
        return component == null ? null : SwingUtilities.getWindowAncestor(component);
    }

    /** The group of the component or of the first grouped component above it; GROUP_NONE if none. */
    public static WindowGroup findGroup(Component component) {
        WindowGroup group = WindowGroup.of(component);
        if (group == WindowGroup.GROUP_NONE) {
            Window window = findWindow(component);
            if (window != null && window != component) {
                group = WindowGroup.of(window);
            }
        }
        return group;
    }
}
