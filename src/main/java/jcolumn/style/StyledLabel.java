package jcolumn.style;

/**
 * One label of a description made of several cells, such as "2x" or a leg's strike.
 */
public class StyledLabel extends CellStyle {

    public StyledLabel(String text, DecorationStyle style) {
        super(text, style);
    }

    public StyledLabel(String text) {
        this(text, DecorationStyle.NORMAL);
    }
}
