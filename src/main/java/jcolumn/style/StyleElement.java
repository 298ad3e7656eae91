package jcolumn.style;

/**
 * One element of a styled cell value: its text in a decoration style.
 */
public class StyleElement extends StyledText {

    public StyleElement(String text, DecorationStyle style) {
        super(text, style);
    }
}
