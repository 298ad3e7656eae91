package jtable.basic;

import java.awt.Font;

/**
 * Cuts titles to a width in pixels.
 */
public final class TextTruncator {
    private TextTruncator() {
    }

    public static String truncate(String text, Font font, int width) {
        return TextClipper.clip(text, font, width);
    }
}
