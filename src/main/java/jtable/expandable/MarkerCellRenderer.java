package jtable.expandable;

import java.awt.Color;
import java.awt.Component;

/**
 * Shades every other row of a table, so that long rows are easier to follow.
 */
public final class MarkerCellRenderer {
    private static final double SHADE = 0.94;

    private MarkerCellRenderer() {
    }

    /** Darkens the background of unselected cells in odd rows a little. */
    public static void renderAlternatingRow(Object model, Component c, int row, int column, boolean selected) {
        if (selected || row % 2 == 0) {
            return;
        }
        Color bg = c.getBackground();
        if (bg != null) {
            c.setBackground(shade(bg));
        }
    }

    /** @return the background of the odd rows for the background: a little darker */
    public static Color shade(Color bg) {
        return new Color((int) (bg.getRed() * SHADE), (int) (bg.getGreen() * SHADE), (int) (bg.getBlue() * SHADE));
    }
}
