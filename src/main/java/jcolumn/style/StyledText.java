package jcolumn.style;

/**
 * A piece of text with the style it is drawn in.
 */
public class StyledText {

    private final String text;
    private final DecorationStyle style;

    public StyledText(String text, DecorationStyle style) {
        this.text = text;
        this.style = style == null ? DecorationStyle.NORMAL : style;
    }

    public String getText() {
        return text;
    }

    public DecorationStyle getStyle() {
        return style;
    }

    public String toHtml() {
        return style.toHtml(text == null ? "" : text);
    }

    /** The plain texts joined with single spaces. */
    public static String plainText(StyledText[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (StyledText part : parts) {
                if (part != null && part.text != null && !part.text.isEmpty()) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(part.text);
                }
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
