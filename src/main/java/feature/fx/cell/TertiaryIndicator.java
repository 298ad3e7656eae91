package feature.fx.cell;

import java.awt.Color;

/** The style of a side that the last trade reached. */
final class TertiaryIndicator extends Indicator {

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
        return "Tertiary";
    }
}
