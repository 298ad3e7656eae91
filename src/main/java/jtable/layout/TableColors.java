package jtable.layout;

import java.awt.Color;

/**
 * The colors of table parts, made from the table background.
 */
public final class TableColors {
    private static final double HEADER_SHIFT = 0.12;

    private TableColors() {
    }

    /** @return the header color for the background: a little lighter on dark, darker on light */
    public static Color headerColor(Color background) {
        int target = ColorUtils.isDark(background) ? 255 : 0;
        return new Color(shift(background.getRed(), target), shift(background.getGreen(), target), shift(background.getBlue(), target));
    }

    private static int shift(int value, int target) {
        return (int) Math.round(value + (target - value) * HEADER_SHIFT);
    }
}
