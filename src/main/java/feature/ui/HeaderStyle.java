package feature.ui;

import java.awt.Font;

/**
 * How a header bar draws its title.
 */
public enum HeaderStyle {
    DEFAULT(Font.BOLD);

    private final int fontStyle;

    HeaderStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** The style of the title's font (Font.BOLD, Font.PLAIN). */
    public int getFontStyle() {
        return fontStyle;
    }
}
