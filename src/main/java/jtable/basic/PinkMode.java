package jtable.basic;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * A check mode that shows the grid of the tables (painted pink by {@link ActiveTable#goPink}), to
 * see their cell bounds. It is on for every table when the program starts with
 * -Djtable.pink=true.
 */
public final class PinkMode {
    private PinkMode() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean("jtable.pink");
    }

    /** Shows the grid while the mode is on, else the look's own grid setting. */
    public static void apply(JTable table, boolean enable) {
        boolean show = enable || UIManager.getBoolean("Table.showGrid");
        table.setShowGrid(show);
        table.repaint();
    }
}
