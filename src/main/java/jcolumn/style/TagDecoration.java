package jcolumn.style;

/**
 * A tag shown before a cell's text, with its style; key names the tag's text.
 */
public class TagDecoration {

    private final String key;
    private final DecorationStyle style;

    public TagDecoration(String key, DecorationStyle style) {
        this.key = key;
        this.style = style;
    }

    public String getKey() {
        return key;
    }

    public DecorationStyle getStyle() {
        return style;
    }
}
