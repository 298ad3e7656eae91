/*
 * Produces a colour value raised by scale times m and capped at 255. It starts from the Graphics
 * object's current colour.
 */
package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

public final class LighteningShader extends ColorMap {

    public LighteningShader(int scale) {
        super(scale, null);
    }

    @Override
    public int alphaOffset(int base, int m) {

        // Example: base 250, scale 1, m 10 gives 260, which becomes 255.
        int newComponent = base + (getScale() * m);
        if (newComponent >= 255) {
            newComponent = 255;
        }

        return newComponent;
    }

    @Override
    public Color getBaseColor(Graphics graphics) {
        return graphics.getColor();
    }
}
