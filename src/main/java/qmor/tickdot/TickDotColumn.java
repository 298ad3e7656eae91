package qmor.tickdot;

import veldaren.ColorPair;

/**
 * A column that colors its cell for the tick dot state of its row.
 */
public interface TickDotColumn {
    /** Sets the colors the cell shows for the tick dot state into the pair. */
    void applyColors(ColorPair colors, TickDotData tickDot);
}
