package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Darkens a colour by ten levels a unit of its scale, e.g. the accent of a plain cell's border.
 */
final class DarkerColorMap extends ColorMap {

    DarkerColorMap(int scale) {
        super(scale, null);
    }

    @Override
    public int alphaOffset(int base, int m) {
        return Math.max(0, base - getScale() * m * 10);
    }

    @Override
    public Color getBaseColor(Graphics graphics) {
        return graphics.getColor();
    }

    public Color adjust(Color color, int m) {
        return blend(color, m);
    }
}
