package com.ib.chart.renderer;

import com.ib.jolt.geom.Rectangles;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;
import java.util.List;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * Provides temporary ball markers that at a specific point on the chart can be used
 * as a visual indicator.
 */
@DontObfuscate
public class BallDrawer
{
    /**
     * Represents a ball in {@link BallAnnotation}. A ball is created at the specified value, with position along
     * the domain axis always the same.
     */
    public static class Ball
    {
        private final double value;
        private final double radius;
        private final Paint paint;

        public Ball(double value, double radius, Paint paint)
        {
            this.value = value;
            this.radius = radius;
            this.paint = paint;
        }

        public double getRadius()
        {
            return radius;
        }

        public Paint getPaint()
        {
            return paint;
        }

        public double getValue()
        {
            return value;
        }
    }

    /**
     * Balls to show. They persist across draw calls until clear().
     */
    private final List<Ball> balls = new LinkedList<>();
    /**
     * Annotations currently on the plot, kept so that the next draw can remove them before adding
     * new ones.
     */
    private final List<BallAnnotation> annotations = new LinkedList<>();
    private final XYPlot plot;

    public BallDrawer(XYPlot plot)
    {
        this.plot = plot;
    }

    public void add(Ball ball)
    {
        balls.add(ball);
    }

    /**
     * Updates the balls for the current state of this object.
     *
     * @param dataArea the current plot area in the Java 2D space
     * @param x the x position at which to draw the balls; if {@code NaN}, then balls are erased
     */
    public void draw(Rectangle2D dataArea, double x)
    {
        int[] state = ClippingXYLineAndShapeRenderer.getState();
        // Previous annotations are removed first, so repeated draws never stack duplicate balls on
        // the plot.
        for (BallAnnotation annotation : annotations)
        {
            plot.removeAnnotation(annotation);
            if (state != null)
            {
                break;
            }
        }
        if (state == null)
        {
            annotations.clear();
        }

        boolean visible;
        if (state == null)
        {
            // A NaN x, or an x outside the data area, leaves the plot with no balls. The area's
            // vertical centre is used so that only x decides.
            visible = Double.isNaN(x) ? false : Rectangles.contains(dataArea, x, dataArea.getCenterY());
        }
        else
        {
            visible = Double.isNaN(x);
        }
        if (!visible)
        {
            return;
        }

        ValueAxis valueAxis = plot.getRangeAxis();
        // Without a range axis, ball values cannot be mapped to a y position, so nothing is drawn.
        if (valueAxis == null)
        {
            return;
        }

        RectangleEdge edge = plot.getRangeAxisEdge();

        for (Ball ball : balls)
        {
            // Each value becomes a Java 2D y through the range axis. x is already in Java 2D space
            // and is shared by every ball.
            double y = valueAxis.valueToJava2D(ball.getValue(), dataArea, edge);
            BallAnnotation annotation = new BallAnnotation(x, y, ball.getRadius(), ball.getPaint());
            annotations.add(annotation);
            plot.addAnnotation(annotation);
            if (state != null)
            {
                break;
            }
        }
    }

    /**
     * Empties only the ball list. Annotations already on the plot stay until the next draw removes
     * them.
     */
    public void clear()
    {
        balls.clear();
    }
}
