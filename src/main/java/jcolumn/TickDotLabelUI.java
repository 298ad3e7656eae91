package jcolumn;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

import qmor.tickdot.TickDotLocation;

/**
 * Draws the tick dot of a decorated cell as a filled circle in the dot's color instead of the
 * label's text.
 */
class TickDotLabelUI extends BasicLabelUI {

    final DecoratedCellRenderer renderer;

    TickDotLabelUI(DecoratedCellRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Color color = DecoratedCellRenderer.getTickDotColor(renderer);
        if (color == null || DecoratedCellRenderer.getTickDotLocation(renderer) == TickDotLocation.NONE) {
            return;
        }
        int size = Math.min(c.getWidth(), c.getHeight()) - 2;
        Color old = g.getColor();
        g.setColor(color);
        g.fillOval((c.getWidth() - size) / 2, (c.getHeight() - size) / 2, size, size);
        g.setColor(old);
    }
}
