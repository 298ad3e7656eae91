package jtable.layout;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colors fitted to the background of the tables.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** @return true if the color is closer to black than to white */
    static boolean isDark(Color color) {
        return color != null && (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 < 128;
    }

    /** @return the color made brighter on a dark table background and darker on a light one */
    public static Color adjust(Color color) {
        if (color == null) {
            return null;
        }
        return isDark(UIManager.getColor("Table.background")) ? color.brighter() : color.darker();
    }
}
