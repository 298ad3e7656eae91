package com.ib.chart.insidechart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The colour key of a column in the inside chart's header: a small square in the colour of the
 * column's stripe.
 */
class ColorKeyIcon implements Icon {

    private static final int SIZE = 8;
    private static final int GAP = 3;

    private final Color color;

    ColorKeyIcon(Color color) {
        this.color = color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(color);
        g.fillRect(x, y + (getIconHeight() - SIZE) / 2, SIZE, SIZE);
    }

    @Override
    public int getIconWidth() {
        return SIZE + GAP;
    }

    @Override
    public int getIconHeight() {
        return SIZE;
    }
}
