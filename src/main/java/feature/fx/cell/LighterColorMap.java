package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Lightens a colour by twenty levels a unit of its scale, e.g. the accent of a highlighted cell's
 * border.
 */
final class LighterColorMap extends ColorMap {

    LighterColorMap(int scale) {
        super(scale, null);
    }

    @Override
    public int alphaOffset(int base, int m) {
        return Math.min(255, base + getScale() * m * 20);
    }

    @Override
    public Color getBaseColor(Graphics graphics) {
        return graphics.getColor();
    }

    public Color adjust(Color color, int m) {
        return blend(color, m);
    }
}
