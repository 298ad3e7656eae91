package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * The small arrows column menus and headers show for sorting.
 */
public final class ColumnIcons {

    private static final int SIZE = 8;

    private ColumnIcons() {
    }

    /** An arrow pointing up when ascending, down otherwise; filled when selected. */
    public static Icon createIcon(final boolean ascending, final boolean selected) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                Polygon arrow = ascending
                        ? new Polygon(new int[] {x, x + SIZE / 2, x + SIZE}, new int[] {y + SIZE - 2, y + 1, y + SIZE - 2}, 3)
                        : new Polygon(new int[] {x, x + SIZE / 2, x + SIZE}, new int[] {y + 1, y + SIZE - 2, y + 1}, 3);
                Color old = g.getColor();
                g.setColor(c == null || c.getForeground() == null ? Color.GRAY : c.getForeground());
                if (selected) {
                    g.fillPolygon(arrow);
                } else {
                    g.drawPolygon(arrow);
                }
                g.setColor(old);
            }

            @Override
            public int getIconWidth() {
                return SIZE + 1;
            }

            @Override
            public int getIconHeight() {
                return SIZE;
            }
        };
    }
}
