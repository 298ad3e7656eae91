/*
 * Pairs a window's original integer rectangle with a scaled copy used for hit-testing on a
 * preview. Equality and hashing use only the original rectangle, so the object keeps its identity
 * as a map key after scaling. applyScale must run before containsPoint, because the scaled
 * rectangle is null until then.
 */
package feature.layoutlib;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public final class ScaledBounds
{
    private final Rectangle bounds;
    private Rectangle2D.Double scaledBounds;

    public ScaledBounds(Rectangle aBounds) {
        this.bounds = aBounds;
    }

    private void scaleTo(Point aOffset, double aScaleX, double aScaleY) {
        double x = aScaleX;
        double y = aScaleY;
        // The offset is subtracted first, so the scaled rectangle is measured from the layout's
        // top-left corner. Position and size are then multiplied by the same per-axis factors.
        Rectangle normalized = new Rectangle(bounds.x - aOffset.x, bounds.y - aOffset.y,
                bounds.width, bounds.height);
        this.scaledBounds = new Rectangle2D.Double(
                normalized.getX()     * x,
                normalized.getY()     * y,
                normalized.getWidth()  * x,
                normalized.getHeight() * y);
    }

    private boolean contains(Point aPoint) {
        boolean inside;
        // Left and top edges are exclusive and right and bottom edges inclusive. Example: for
        // (0,0,100,50), the point (100,50) is inside but (0,10) is not.
        if (aPoint.getX() > scaledBounds.getX()
                && aPoint.getX() <= scaledBounds.getMaxX()
                && aPoint.getY() > scaledBounds.getY()) {
            inside = aPoint.getY() <= scaledBounds.getMaxY();
            return inside;
        }
        inside = false;
        return inside;
    }

    @Override
    public boolean equals(Object aOther) {
        if (this == aOther) {
            return true;
        }
        if (!(aOther instanceof ScaledBounds)) {
            return false;
        }
        return bounds.equals(((ScaledBounds) aOther).bounds);
    }

    @Override
    public int hashCode() {
        return bounds.hashCode();
    }

    static void applyScale(ScaledBounds aBounds, Point aOffset, double aScaleX, double aScaleY) {
        aBounds.scaleTo(aOffset, aScaleX, aScaleY);
    }

    static Rectangle getBounds(ScaledBounds aBounds) {
        return aBounds.bounds;
    }

    static boolean containsPoint(ScaledBounds aBounds, Point aPoint) {
        return aBounds.contains(aPoint);
    }
}
