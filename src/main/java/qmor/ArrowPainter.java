package qmor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints the drop-down arrow button of a cell: a filled square with a border and a triangle
 * pointing down in its middle.
 */
public final class ArrowPainter {
    private ArrowPainter() {
    }

    /**
     * @param fill      the button's fill
     * @param arrow     the triangle's color
     * @param border    the border color
     * @param highlight the color of the top and left inner edge, or null for none
     */
    public static void paintArrowButton(Graphics2D g, Color fill, int x, int y, int width, int height, Color arrow, Color border, Color highlight) {
        Color old = g.getColor();
        Object antialias = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setColor(fill);
        g.fillRect(x, y, width, height);
        g.setColor(border);
        g.drawRect(x, y, width - 1, height - 1);
        if (highlight != null) {
            g.setColor(highlight);
            g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
            g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
        }
        int side = Math.max(3, Math.min(width, height) / 2);
        int tx = x + (width - side) / 2;
        int ty = y + (height - side / 2) / 2;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(arrow);
        g.fillPolygon(new int[] {tx, tx + side, tx + side / 2}, new int[] {ty, ty, ty + side / 2}, 3);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
        g.setColor(old);
    }
}
