package feature.probabilitylab;

import java.awt.Color;

/**
 * The colors of the tab's quote grid: the quote's values, and the strategy's.
 */
final class QuoteColors {
    static final Color PRIMARY = new Color(255, 204, 0);
    static final Color ACCENT = new Color(102, 204, 255);

    private QuoteColors() {
    }
}
