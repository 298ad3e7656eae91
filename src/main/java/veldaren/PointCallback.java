package veldaren;

import java.awt.Point;

/**
 * Told how far the pointer moved, as an x and y difference.
 */
public interface PointCallback {

	void onPoint(Point xyDiff);
}
