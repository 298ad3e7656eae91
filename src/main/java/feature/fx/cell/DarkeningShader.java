/*
 * Produces a colour value lowered by scale times m and clamped at 0. It starts from the Graphics
 * object's current colour.
 */
package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

public final class DarkeningShader extends ColorMap {

    public DarkeningShader(int scale) {
        super(scale, null);
    }

    @Override
    public int alphaOffset(int base, int m) {
        // Example: base 2, scale 1, m 5 gives -3, which becomes 0.
        int newComponent = base - (getScale() * m);
        if (newComponent <= 0) {
            newComponent = 0;
        }

        return newComponent;
    }

    @Override
    public Color getBaseColor(Graphics graphics) {
        return graphics.getColor();
    }
}
