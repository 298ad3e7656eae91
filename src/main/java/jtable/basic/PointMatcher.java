package jtable.basic;

import java.awt.Point;

/**
 * Tells whether a point still falls where a gesture started, such as over the same column.
 */
public interface PointMatcher {
    boolean matches(Point origin, Point point);
}
