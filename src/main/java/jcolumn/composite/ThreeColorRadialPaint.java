package jcolumn.composite;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Radial paint for label backgrounds with shading: a solid centre fading
 * out to light and dark bevelled edges.
 */
class ThreeColorRadialPaint implements Paint {
    private Point2D centerPoint;
    private Point2D edgePoint;
    private Color centerColor;
    private Color lightColor;
    private Color darkColor;

    /**
     * Creates a new paint object centered at <code>centerPoint</code>,
     * sized by <code>edgePoint</code>, with <code>centerColor</code> in the
     * centre and the edges drawn in <code>lightColor</code> and <code>darkColor</code>.
     *
     * @param centerPoint Center point of radial paint.
     * @param centerColor Color of the centre of the circle.
     * @param edgePoint   Edge point of radial paint.
     * @param lightColor  Color to draw the lighted edge.
     * @param darkColor   Color to draw the dark edge.
     */
    ThreeColorRadialPaint(Point2D centerPoint, Color centerColor, Point2D edgePoint, Color lightColor, Color darkColor) {
        // Only a zero edge point is rejected. It is measured from the origin as a size, not
        // relative to the centre.
        if (edgePoint.distance(0, 0) <= 0) {
            throw new IllegalArgumentException("Radius must be greater than 0.");
        }
        this.centerPoint = centerPoint;
        this.centerColor = centerColor;
        this.edgePoint = edgePoint;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PaintContext createContext(final ColorModel cm, final Rectangle deviceBounds, final Rectangle2D userBounds, final AffineTransform xform, final RenderingHints hints) {
        // The centre gets the full transform while the edge point gets only deltaTransform, so
        // translation moves the gradient without changing its size.
        return new GradientPaintContext(xform.transform(centerPoint, null), centerColor,
                xform.deltaTransform(edgePoint, null), lightColor, darkColor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTransparency() {
        final int a1 = centerColor.getAlpha();
        final int a2 = lightColor.getAlpha();
        final int a3 = darkColor.getAlpha();
        // Alphas lie in 0..255, so their AND equals 0xFF only when all three are fully opaque.
        return (a1 & a2 & a3) == 0xFF ? OPAQUE : TRANSLUCENT;
    }
}
