package qmor.tickdot;

/**
 * Marks the render hint of a column whose cells show tick dots.
 */
public interface TickDotSource {
}
