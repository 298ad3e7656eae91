package feature.company.fundamentals.ui;

import jutils.DecimalPattern;

/**
 * The number formats of CompactNumberFormat for a value already scaled to thousands or
 * millions: two decimals below 100, one below 1000, none above.
 */
final class ScaledValueFormats {

    private ScaledValueFormats() {
    }

    static DecimalPattern smallValueFormat() {
        return new DecimalPattern("0.##");
    }

    static DecimalPattern mediumValueFormat() {
        return new DecimalPattern("0.#");
    }

    static DecimalPattern largeValueFormat() {
        return new DecimalPattern("#,##0");
    }
}
