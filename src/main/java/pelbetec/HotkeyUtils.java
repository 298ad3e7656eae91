package pelbetec;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Which components leave out the selection of their window when a hotkey runs in them.
 */
public final class HotkeyUtils {

    /** Client property that marks a component whose selection hotkeys do not take. */
    public static final String EXCLUDED = "hotkeys.excluded";

    private HotkeyUtils() {
    }

    /** True for a component, or one inside a component, marked as excluded. */
    public static boolean isExcluded(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            if (c instanceof JComponent && Boolean.TRUE.equals(((JComponent) c).getClientProperty(EXCLUDED))) {
                return true;
            }
        }
        return false;
    }
}
