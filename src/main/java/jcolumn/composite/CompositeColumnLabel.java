package jcolumn.composite;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label of a composite cell. Its base font, given by font(), is what label styles derive the
 * shown font from; forceSetFont changes the base font too.
 */
public class CompositeColumnLabel extends JLabel {

    private Font baseFont;

    public CompositeColumnLabel() {
    }

    public CompositeColumnLabel(String text) {
        super(text);
    }

    /** The font styles derive from: the forced one, else the label's current font. */
    public Font font() {
        return baseFont != null ? baseFont : getFont();
    }

    /** Sets the font and makes it the base font. */
    public void forceSetFont(Font font) {
        this.baseFont = font;
        setFont(font);
    }
}
