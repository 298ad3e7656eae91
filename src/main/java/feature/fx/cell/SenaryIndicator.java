package feature.fx.cell;

import java.awt.Color;

/** The style of a side below the other (DOWN). */
final class SenaryIndicator extends Indicator {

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
        return "Senary";
    }
}
