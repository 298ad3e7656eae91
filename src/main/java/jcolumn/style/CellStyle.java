package jcolumn.style;

/**
 * The style of one cell of a styled column: its text and decoration. A cell style without text
 * styles the cell's own value.
 */
public class CellStyle extends StyledText {

    public CellStyle(String text, DecorationStyle style) {
        super(text, style);
    }

    public CellStyle() {
        this(null, DecorationStyle.NORMAL);
    }
}
