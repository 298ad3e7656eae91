package feature.fx.cell;

import java.awt.Color;

/** A style of its own: its shades are the lighter and darker of the color the model gives it. */
abstract class BaseIndicator extends Indicator {

    private final String name;

    BaseIndicator(String name) {
        this.name = name;
    }

    @Override
    public Color brighten(ColorModel cm) {
        return cm.lighter(cm.colorOf(this));
    }

    @Override
    public Color darken(ColorModel cm) {
        return cm.darker(cm.colorOf(this));
    }

    @Override
    public String toString() {
        return name;
    }
}
