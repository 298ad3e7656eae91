package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small square drawn in the active color while the icon is active, and outlined otherwise.
 */
public abstract class ColoredIcon implements Icon {

    private static final int SIZE = 9;

    private Color activeColor = new Color(0, 153, 255);

    public abstract boolean isActive();

    public void setActiveColor(Color color) {
        this.activeColor = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color old = g.getColor();
        if (isActive()) {
            g.setColor(activeColor);
            g.fillRect(x, y, SIZE, SIZE);
        } else {
            g.setColor(c == null || c.getForeground() == null ? Color.GRAY : c.getForeground());
            g.drawRect(x, y, SIZE - 1, SIZE - 1);
        }
        g.setColor(old);
    }

    @Override
    public int getIconWidth() {
        return SIZE;
    }

    @Override
    public int getIconHeight() {
        return SIZE;
    }
}
