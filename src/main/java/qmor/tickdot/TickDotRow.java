package qmor.tickdot;

import jcolumn.Column;

/**
 * A row that shows tick dots or tick colors.
 */
public interface TickDotRow {
    boolean hasTickDot();

    boolean hasTickColor();

    /** @return true if the row's tick dot is shown in the column */
    boolean isTickDotShownIn(Column column);
}
