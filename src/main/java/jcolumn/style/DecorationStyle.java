package jcolumn.style;

import java.awt.Color;
import java.awt.Font;

/**
 * How a piece of text is drawn: its font style, relative size and color. A null color keeps the
 * component's own.
 */
public class DecorationStyle {

    public static final DecorationStyle NORMAL = new DecorationStyle(Font.PLAIN, 0, null);
    /** Bold and two points smaller. */
    public static final DecorationStyle FONT_M2B = new DecorationStyle(Font.BOLD, -2, null);

    private final int fontStyle;
    private final int sizeDelta;
    private final Color color;

    public DecorationStyle(int fontStyle, int sizeDelta, Color color) {
        this.fontStyle = fontStyle;
        this.sizeDelta = sizeDelta;
        this.color = color;
    }

    /** The color as an HTML "#rrggbb" value. */
    public static String getHtmlColor(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public int getSizeDelta() {
        return sizeDelta;
    }

    public Color getColor() {
        return color;
    }

    /** The font derived from the base one. */
    public Font apply(Font base) {
        return base.deriveFont(fontStyle, Math.max(1f, base.getSize2D() + sizeDelta));
    }

    /** The text wrapped in HTML that draws it in this style. */
    public String toHtml(String text) {
        StringBuilder sb = new StringBuilder();
        if (color != null) {
            sb.append("<font color=\"").append(getHtmlColor(color)).append("\">");
        }
        if ((fontStyle & Font.BOLD) != 0) {
            sb.append("<b>");
        }
        if ((fontStyle & Font.ITALIC) != 0) {
            sb.append("<i>");
        }
        sb.append(text);
        if ((fontStyle & Font.ITALIC) != 0) {
            sb.append("</i>");
        }
        if ((fontStyle & Font.BOLD) != 0) {
            sb.append("</b>");
        }
        if (color != null) {
            sb.append("</font>");
        }
        return sb.toString();
    }
}
