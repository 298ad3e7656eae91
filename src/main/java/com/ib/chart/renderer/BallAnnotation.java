/*
 * Draws a filled circle as a chart annotation, with its centre given directly in Java 2D screen
 * coordinates rather than data values, so the axes, data area and rendering info passed to draw
 * are not used to place it.
 */
package com.ib.chart.renderer;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import jutils.Log;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

@DontObfuscate
public class BallAnnotation
    extends AbstractXYAnnotation implements XYAnnotation
{
    private final double x;
    private final double y;
    private final double radius;
    private final Paint paint;

    public BallAnnotation(double x, double y, double radius, Paint paint)
    {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.paint = paint;
    }

    @Override
    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info)
    {
        int[] state = ClippingXYLineAndShapeRenderer.getState();
        // The circle's bounding box is twice the radius on each side; for example x=50, y=20,
        // radius=4 gives a box at (46, 16) of 8 by 8.
        double d = radius * 2.0;
        Ellipse2D.Double shape = new Ellipse2D.Double(x - radius, y - radius, d, d);
        g2.setPaint(paint);
        g2.fill(shape);
        if (state != null)
        {
            Log.set(new Log[2]);
        }
    }
}
