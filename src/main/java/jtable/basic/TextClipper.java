package jtable.basic;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Cuts text to a width in pixels, ending it with "..." where it was cut.
 */
public final class TextClipper {
    private static final String ELLIPSIS = "...";
    private static final Canvas MEASURE = new Canvas();

    private TextClipper() {
    }

    /** @return the text, or its longest start that fits the width with "..." after it */
    public static String clip(String text, Font font, int width) {
        if (text == null) {
            return null;
        }
        FontMetrics fm = MEASURE.getFontMetrics(font);
        if (fm.stringWidth(text) <= width) {
            return text;
        }
        int room = width - fm.stringWidth(ELLIPSIS);
        int end = text.length();
        while (end > 0 && fm.stringWidth(text.substring(0, end)) > room) {
            end--;
        }
        return text.substring(0, end) + ELLIPSIS;
    }
}
