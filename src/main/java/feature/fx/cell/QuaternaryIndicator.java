package feature.fx.cell;

import java.awt.Color;

/** The style of a last trade outside the market. */
final class QuaternaryIndicator extends Indicator {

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
        return "Quaternary";
    }
}
