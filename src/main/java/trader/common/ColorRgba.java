package trader.common;

import java.awt.Color;

/**
 * A colour given by its red, green, blue and alpha parts, each from 0 to 1.
 */
public class ColorRgba {

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public ColorRgba(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public Color toColor() {
        return new Color(red, green, blue, alpha);
    }
}
