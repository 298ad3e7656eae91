package trader.common.ui;

import java.awt.Component;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Helpers of the views of the trading screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** The root pane that holds the component, or null when it is in none. */
    public static JRootPane findRootPane(Component component) {
        return component == null ? null : SwingUtilities.getRootPane(component);
    }
}
