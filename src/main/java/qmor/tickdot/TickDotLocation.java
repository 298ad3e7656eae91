package qmor.tickdot;

/**
 * Where a cell shows the dot that marks a price tick: nowhere, or at its left or right edge.
 */
public enum TickDotLocation {
    NONE,
    LEFT,
    RIGHT
}
