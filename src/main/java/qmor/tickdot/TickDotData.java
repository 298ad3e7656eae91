package qmor.tickdot;

import jcolumn.Column;

/**
 * The tick dot state of a row: whether its dot blinks, whether it is red (a down tick) and in
 * which column it is shown.
 */
public interface TickDotData {
    boolean isBlinking();

    boolean isRed();

    /** @return true if the dot is shown in the column */
    boolean isActive(Column column);
}
