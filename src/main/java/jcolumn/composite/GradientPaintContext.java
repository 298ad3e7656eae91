package jcolumn.composite;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * This class performs all the rendering-time calculations for
 * ThreeColorRadialPaint.  It is created by the Paint (per the
 * Paint API) and populates a raster with the gradient calculated.  At the
 * center, it renders a solid color. The ring around that blends from the center color to the edge colors.
 * The other two colors render with a gradient inclined at 45 degrees, across a small band.
 */
class GradientPaintContext implements PaintContext {
    /**
     * The fraction of the way to the edge of the circle at which the edge
     * colors start to blend in.
     */
    private static final double THRESHOLD_RATIO = 0.60;

    /**
     * Width of a bevel, in pixels
     */
    private static final int BEVEL_WIDTH = 5;

    /**
     * Span of a smooth bevel, in pixels
     */
    private static final int BLEND_SPAN = BEVEL_WIDTH * 2;

    /**
     * The width of the band along the edge used to fade the color to the
     * light/dark colors.  Calculated as: 1.0d - THRESHOLD_RATIO.
     */
    private static final double BAND_WIDTH = 1.0d - THRESHOLD_RATIO;

    // cache for colour conversion
    private static final float[] colorBuffer = new float[4];
    /** The starting point for the gradient. */
    private final Point2D startPoint;
    /** The end point for the gradient. */
    private final Point2D endPoint;
    /** The colour components for the circle at the center. */
    private final float[] centerRgb;
    /** The colour components for the dark edge. */
    private final float[] darkRgb;
    /** The colour components for the light edge. */
    private final float[] lightRgb;

    /**
     * Create a new GradientPaintContext for the given start and end points,
     * and light and dark edge colours.
     *
     * @param startPoint the start of the gradient
     * @param centerColor the (solid) colour in the centre
     * @param endPoint the end of the gradient
     * @param lightColor the light colour
     * @param darkColor the dark colour
     */
    GradientPaintContext(Point2D startPoint, Color centerColor, Point2D endPoint, Color lightColor, Color darkColor) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.centerRgb = centerColor.getRGBComponents(null);
        this.darkRgb = darkColor.getRGBComponents(null);
        this.lightRgb = lightColor.getRGBComponents(null);
    }

    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    /**
     * The Raster that is used to composite the result to the edge.
     * Rotate the raster to 45 degrees inclination, and render the channels of pixel.
     */
    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        double startX = this.startPoint.getX();
        double startY = this.startPoint.getY();
        double endX = endPoint.getX();
        double endY = endPoint.getY();

        // Radius is half the end point's y. With the end point (w, h) that is half the button
        // height.
        final double radius = endY / 2;
        // Half the length of the straight middle section. For example, w = 100 and h = 20 give 40.
        // Any x within 40 of the centre collapses onto the centre line, so the middle shades as a
        // flat band and each end shades as a circle of radius 10.
        final double bevelStartDistance = (endX - endY) / 2;
        final AffineTransform tx = AffineTransform.getRotateInstance(Math.PI / 4, startX, startY);

        // The raster covers w by h device pixels starting at (x, y). data holds four ints per
        // pixel in row order.
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
        int[] data = new int[w * h * 4];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                double currentX = x + i;
                double currentY = y + j;
                // Points in the straight middle section measure their distance from the centre line.
                currentX = (currentX < startX - bevelStartDistance) ? (currentX + bevelStartDistance) : (currentX > startX + bevelStartDistance ? (currentX - bevelStartDistance) : startX);
                final double distance = this.startPoint.distance(currentX, currentY);
                double distanceRatio = distance / radius;
                // The ratio is 0 up to 60% of the radius, then rises linearly to 1 at the radius
                // and is clamped there. For example, distance 8 with radius 10 gives (0.8 - 0.6) /
                // 0.4 = 0.5.
                distanceRatio = (distanceRatio > 1.0) ? 1.0 : (distanceRatio > THRESHOLD_RATIO ? (distanceRatio - THRESHOLD_RATIO)
                        / BAND_WIDTH : 0.0);
                // Check for bevel
                double bevelTx = tx.transform(new Point2D.Double(currentX, currentY), new Point2D.Double())
                        .getY() - startY;
                float[] color;
                if (bevelTx > BEVEL_WIDTH) {
                    color = lightRgb;
                } else if (bevelTx < -BEVEL_WIDTH) {
                    color = darkRgb;
                } else {
                    // This maps -5..5 to 0..1, so bevelTx = 0 gives an even mix.
                    float colorRatio = (float) (bevelTx + BEVEL_WIDTH) / BLEND_SPAN;
                    for (int k = 0; k < 3; k++) {
                        colorBuffer[k] = (darkRgb[k] * (1.0f - colorRatio)) + (lightRgb[k] * colorRatio);
                    }
                    // Alpha is forced to 1 only in the blended band. Pure light or dark keeps its
                    // own alpha.
                    colorBuffer[3] = 1.0f;
                    color = colorBuffer;
                }

                for (int k = 0; k < 4; k++) {
                    // Each channel, alpha included, mixes the centre and edge colours by
                    // distanceRatio and scales to 0..255, the range the default RGB model expects.
                    data[(((j * w) + i) * 4) + k] = (int) (255 * ((
                            centerRgb[k] * (1.0 - distanceRatio)
                            + color[k] * distanceRatio)));

                }
            }
        }
        raster.setPixels(0, 0, w, h, data);
        return raster;
    }
}
