package feature.fx.cell;

import java.awt.Color;

/** The style of a side above the other (UP). */
final class QuinaryIndicator extends Indicator {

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
        return "Quinary";
    }
}
