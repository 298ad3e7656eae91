package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A round mark in one color, sized by its renderer.
 */
class DecorationIcon implements Icon {

    private final DecoratedRenderer owner;
    private final Color color;

    DecorationIcon(DecoratedRenderer owner, Color color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (color == null) {
            return;
        }
        Color old = g.getColor();
        g.setColor(color);
        g.fillOval(x, y, getIconWidth(), getIconHeight());
        g.setColor(old);
    }

    @Override
    public int getIconWidth() {
        return owner.getDecorationSize();
    }

    @Override
    public int getIconHeight() {
        return owner.getDecorationSize();
    }
}
