package qmor.tickdot;

/**
 * Paints the tick dot of a cell while it is active.
 */
public interface TickDotIndicator {
    boolean isActive();
}
