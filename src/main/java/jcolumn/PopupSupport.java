package jcolumn;

import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Shows one panel at a time in a popup at a point of the screen.
 */
public final class PopupSupport {

    private static Popup popup;
    private static JPanel content;
    private static Point location;

    private PopupSupport() {
    }

    /** Shows the panel at the point; with refresh a panel already shown is shown again there. */
    public static void show(Point screenPoint, JPanel panel, boolean refresh) {
        if (!refresh && isShowing(panel)) {
            return;
        }
        hide();
        content = panel;
        location = screenPoint;
        popup = PopupFactory.getSharedInstance().getPopup(null, panel, screenPoint.x, screenPoint.y);
        popup.show();
    }

    public static boolean isShowing(JPanel panel) {
        return popup != null && content == panel;
    }

    /** Shows the current panel again, laid out for its new content. */
    public static void refresh() {
        if (popup != null) {
            content.revalidate();
            show(location, content, true);
        }
    }

    public static void hide() {
        if (popup != null) {
            popup.hide();
            popup = null;
            content = null;
        }
    }
}
