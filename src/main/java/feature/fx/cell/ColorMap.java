package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Turns a color into a lighter or darker one, in steps of its scale: blend moves each of the red,
 * green and blue components by alphaOffset and keeps the alpha; a next map, when given, is
 * applied to the result.
 */
public abstract class ColorMap {

    private final int scale;
    private final ColorMap next;

    protected ColorMap(int scale, ColorMap next) {
        this.scale = scale;
        this.next = next;
    }

    public int getScale() {
        return scale;
    }

    /** The component value that base becomes after m steps. */
    public abstract int alphaOffset(int base, int m);

    /** The color the map starts from when it paints into the graphics. */
    public abstract Color getBaseColor(Graphics graphics);

    public Color blend(Color color, int m) {
        Color blended = new Color(
                clamp(alphaOffset(color.getRed(), m)),
                clamp(alphaOffset(color.getGreen(), m)),
                clamp(alphaOffset(color.getBlue(), m)),
                color.getAlpha());
        return next == null ? blended : next.blend(blended, m);
    }

    private static int clamp(int component) {
        return Math.max(0, Math.min(255, component));
    }
}
