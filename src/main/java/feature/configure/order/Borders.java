package feature.configure.order;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders of the order preset panels.
 */
final class Borders {
    /** Around each check-box option: a little room below and to the right. */
    static final Border OPTION = BorderFactory.createEmptyBorder(0, 0, 2, 8);

    private Borders() {
    }
}
