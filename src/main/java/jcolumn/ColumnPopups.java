package jcolumn;

import java.awt.Window;

import javax.swing.JWindow;

/**
 * Tells the popup windows that column cells open apart from other windows.
 */
public final class ColumnPopups {

    private ColumnPopups() {
    }

    /** True for a popup window, such as a cell's hot list or tooltip. */
    public static boolean isPopupWindow(Window window) {
        return window != null && (window.getType() == Window.Type.POPUP || window instanceof JWindow);
    }
}
