package jtable.basic;

import javax.swing.JComponent;

/**
 * Marks the cell component under the mouse as hot, so that it paints itself highlighted.
 */
public final class CellHighlighter {
    private static final String HOT = "CellHighlighter.hot";

    private CellHighlighter() {
    }

    public static void setHot(JComponent c, boolean hot) {
        c.putClientProperty(HOT, hot ? Boolean.TRUE : null);
    }

    public static boolean isHot(JComponent c) {
        return Boolean.TRUE.equals(c.getClientProperty(HOT));
    }
}
