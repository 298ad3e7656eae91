package trader.common;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Sizes text fields to a number of columns of their font, adjusted by a number of pixels.
 */
public final class TextFieldSizer {

    private TextFieldSizer() {
    }

    public static void apply(JTextField field, int columns, int delta) {
        field.setColumns(columns);
        Dimension d = field.getPreferredSize();
        Dimension size = new Dimension(Math.max(1, d.width + delta), d.height);
        field.setPreferredSize(size);
        field.setMinimumSize(size);
    }
}
