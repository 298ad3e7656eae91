package feature.pb.ui.tile_control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * A triangle pointing right (or left), in the given color or the button's foreground, of a size set from the
 * button's height.
 */
class NextArrowIcon implements Icon {
    private static final int DEFAULT_SIZE = 12;

    private final Color color;
    private final boolean left;
    private int size = DEFAULT_SIZE;

    NextArrowIcon(Color color) {
        this(color, false);
    }

    NextArrowIcon(Color color, boolean left) {
        this.color = color;
        this.left = left;
    }

    static int getDefaultSize() {
        return DEFAULT_SIZE;
    }

    static void setIconSize(NextArrowIcon icon, int size) {
        icon.size = Math.max(1, size);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color != null ? color : c.getForeground());
        g2.translate(x, y);
        int tip = left ? 1 : size - 1;
        g2.fillPolygon(new int[] {size - tip, tip, size - tip}, new int[] {1, size / 2, size - 1}, 3);
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public int getIconHeight() {
        return size;
    }
}
