package feature.blotter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI of the cross order link column: a "/" or "\" is drawn as a line from corner to corner
 * of the cell, so that the lines of two linked orders in adjacent rows meet at their shared edge;
 * any other text is painted as usual.
 */
class LinkLabelUI extends BasicLabelUI {

    private static final String SLASH = "/";
    private static final String BACKSLASH = "\\";

    /** The color of the line; null draws it in the label's foreground. */
    private final Color lineColor;

    LinkLabelUI(final Color lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    public void paint(final Graphics g, final JComponent c) {
        final String text = ((JLabel) c).getText();
        final boolean slash = SLASH.equals(text);
        if (!slash && !BACKSLASH.equals(text)) {
            super.paint(g, c);
            return;
        }
        final Insets insets = c.getInsets();
        final int left = insets.left;
        final int right = c.getWidth() - insets.right - 1;
        final int top = insets.top;
        final int bottom = c.getHeight() - insets.bottom - 1;
        final Color old = g.getColor();
        g.setColor(lineColor != null ? lineColor : c.getForeground());
        if (slash) {
            g.drawLine(left, bottom, right, top);
        } else {
            g.drawLine(left, top, right, bottom);
        }
        g.setColor(old);
    }
}
