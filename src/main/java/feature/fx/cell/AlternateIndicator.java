package feature.fx.cell;

import java.awt.Color;

/**
 * The twin of a style for an instrument that is active in the cell's view: the base style's
 * shades swapped, so the active cell stands out.
 */
final class AlternateIndicator extends Indicator {

    private final Indicator base;

    AlternateIndicator(Indicator base) {
        this.base = base;
    }

    public Indicator getBase() {
        return base;
    }

    @Override
    public Color brighten(ColorModel cm) {
        return base.darken(cm);
    }

    @Override
    public Color darken(ColorModel cm) {
        return base.brighten(cm);
    }

    @Override
    public String toString() {
        return base + " (active)";
    }
}
