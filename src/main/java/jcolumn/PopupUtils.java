package jcolumn;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Shows text popups for links in table cells.
 */
public final class PopupUtils {

    private static final int DELAY = 0;
    private static final int TIMEOUT = 30000;
    private static final int OFFSET = 10;

    private PopupUtils() {
    }

    /** Shows the text at once near the mouse; with an action label the listener gets a button. */
    public static void showPopup(MouseEvent event, String text, String actionLabel, ActionListener listener, Object extra,
            boolean interactive) {
        TooltipPopup.show(event, text, actionLabel == null || actionLabel.isEmpty() ? null : actionLabel, listener, extra,
                interactive, TIMEOUT, DELAY, OFFSET, true);
    }
}
