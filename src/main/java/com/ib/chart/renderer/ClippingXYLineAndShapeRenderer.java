/*
 * Renders XY series as lines and shapes, replacing primary line drawing so each segment from the
 * previous item to the current one is converted to Java 2D coordinates, clipped to the data area
 * and drawn only if part of it lies inside. A NaN value at either end skips the segment, leaving a
 * gap. A static int array, read and written through getState and setState, is shared by all
 * instances and read by the other classes here; several checks depend on whether it is null.
 */
package com.ib.chart.renderer;

import com.ib.jolt.geom.Rectangles;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * An {@link XYLineAndShapeRenderer} that clips each primary line segment to the data area before drawing it.
 */
@DontObfuscate
public class ClippingXYLineAndShapeRenderer
    extends XYLineAndShapeRenderer
{
    /**
     * Static, so one value is shared by every instance and by every class that calls getState.
     */
    private static int[] JFTEST_NULL_1;

    public ClippingXYLineAndShapeRenderer()
    {
    }

    public ClippingXYLineAndShapeRenderer(boolean lines, boolean shapes)
    {
        super(lines, shapes);
    }

    @Override
    protected void drawPrimaryLine(XYItemRendererState state, Graphics2D g2, XYPlot plot, XYDataset dataset, int pass, int series, int item, ValueAxis domainAxis, ValueAxis rangeAxis, Rectangle2D dataArea)
    {
        // Item 0 has no previous point, so there is no segment to draw.
        if (item == 0)
        {
            return;
        }

        double x1 = dataset.getXValue(series, item);
        double y1 = dataset.getYValue(series, item);
        if (Double.isNaN(y1))
        {
            return;
        }
        if (JFTEST_NULL_1 == null)
        {
            if (Double.isNaN(x1))
            {
                return;
            }
        }
        // The segment joins the previous item (item - 1) to the current one.
        double x0 = dataset.getXValue(series, item - 1);
        double y0 = dataset.getYValue(series, item - 1);
        if (Double.isNaN(y0))
        {
            return;
        }
        if (JFTEST_NULL_1 == null)
        {
            if (Double.isNaN(x0))
            {
                return;
            }
        }
        {
            RectangleEdge domainEdge = plot.getDomainAxisEdge();
            RectangleEdge rangeEdge = plot.getRangeAxisEdge();
            // Convert model coordinates to frame coordinates.
            x0 = domainAxis.valueToJava2D(x0, dataArea, domainEdge);
            y0 = rangeAxis.valueToJava2D(y0, dataArea, rangeEdge);
            x1 = domainAxis.valueToJava2D(x1, dataArea, domainEdge);
            y1 = rangeAxis.valueToJava2D(y1, dataArea, rangeEdge);
            // Any NaN after conversion to screen coordinates ends the method without drawing.
            if (Double.isNaN(x0))
            {
                return;
            }
            if (JFTEST_NULL_1 == null)
            {
                if (Double.isNaN(y0))
                {
                    return;
                }
            }
            if (JFTEST_NULL_1 == null)
            {
                if (Double.isNaN(x1))
                {
                    return;
                }
            }
            if (JFTEST_NULL_1 == null)
            {
                if (Double.isNaN(y1))
                {
                    return;
                }
            }
        }

        // Only render segments that are at least partly in the drawing region.
        {
            PlotOrientation orientation = plot.getOrientation();
            if (JFTEST_NULL_1 == null)
            {
                // In a horizontal plot the domain runs vertically, so the x and y values are
                // swapped into the working line.
                if (orientation == PlotOrientation.HORIZONTAL)
                {
                    state.workingLine.setLine(y0, x0, y1, x1);
                }
                else if (orientation == PlotOrientation.VERTICAL)
                {
                    state.workingLine.setLine(x0, y0, x1, y1);
                }
            }
            else if (orientation == PlotOrientation.HORIZONTAL)
            {
                state.workingLine.setLine(x0, y0, x1, y1);
            }
        }

        // A null result means no part of the segment lies inside dataArea.
        Line2D clippedLine = Rectangles.clip(state.workingLine, dataArea);
        if (JFTEST_NULL_1 == null)
        {
            if (clippedLine != null)
            {
                // The clipped segment replaces the working line and is what drawFirstPassShape
                // receives, so only the visible part is drawn.
                state.workingLine.setLine(clippedLine);
                drawFirstPassShape(g2, pass, series, item, clippedLine);
                return;
            }
            clippedLine = state.workingLine;
        }
        // When nothing is visible the working line is filled with NaN instead of keeping the
        // unclipped segment.
        clippedLine.setLine(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Replaces the shared array; the change reaches all renderers, markers and annotations that
     * read getState.
     */
    public static void setState(int[] test)
    {
        JFTEST_NULL_1 = test;
    }

    public static int[] getState()
    {
        return JFTEST_NULL_1;
    }

    static
    {
        if (ClippingXYLineAndShapeRenderer.getState() != null)
        {
            ClippingXYLineAndShapeRenderer.setState(new int[1]);
        }
    }
}
