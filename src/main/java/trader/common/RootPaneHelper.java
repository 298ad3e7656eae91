package trader.common;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Helpers for the root panes of windows.
 */
public final class RootPaneHelper {

    private RootPaneHelper() {
    }

    /** Updates the look of everything in the root pane and lays it out again. */
    public static void refresh(JRootPane rootPane) {
        if (rootPane == null) {
            return;
        }
        SwingUtilities.updateComponentTreeUI(rootPane);
        rootPane.revalidate();
        rootPane.repaint();
    }
}
