package jtable.basic;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.plaf.LabelUI;
import javax.swing.plaf.basic.BasicLabelUI;

import jtable.basic.ui3d.Renderer3D;

/**
 * The raised text cells of the report tables, and the engraved label look of section headers.
 */
public class TextRenderer3D extends Renderer3D {
    private static final long serialVersionUID = 1L;

    /** Draws a label's text engraved: a light copy one pixel below the text. */
    public static final LabelUI LABEL_UI = new BasicLabelUI() {
        @Override
        protected void paintEnabledText(JLabel label, Graphics g, String text, int textX, int textY) {
            Color old = g.getColor();
            g.setColor(Color.WHITE);
            g.drawString(text, textX, textY + 1);
            g.setColor(label.getForeground());
            g.drawString(text, textX, textY);
            g.setColor(old);
        }
    };

    public static final TextRenderer3D SHARED = new TextRenderer3D();
}
