/*
 * Extends the clipping line renderer to keep a set of selected data points and show them with
 * their own shape. initialise records the dataset being drawn, which isSelected uses to build a
 * DataPoint key from a series and item; matches are decided by DataPoint's equals and hashCode in
 * a hash set. Shapes are forced visible for selected points and for a series holding a single
 * item, so a lone point appears even without any segment. Selections persist across repaints until
 * clearSelection.
 */
package com.ib.chart.renderer;

import com.ib.chart.data.DataPoint;
import com.ib.chart.data.Datasets;
import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Sets;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Set;

import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;

@DontObfuscate
/**
 * Implements {@link SelectedXYItemRenderer} by rendering selected shapes differently. In addition, forces rendering
 * the shape for a data point if the point is the only one in the series.
 */
public class SelectedXYLineAndShapeRenderer
    extends ClippingXYLineAndShapeRenderer
    implements SelectedXYItemRenderer
{
    /**
     * Filled by select and emptied only by clearSelection; equal points are stored once.
     */
    private final Set<DataPoint> selectedPoints = Sets.newHashSet();
    /**
     * Dataset from the most recent initialise; null before the first one.
     */
    private XYDataset dataset;

    public SelectedXYLineAndShapeRenderer()
    {
        // Both lines and shapes are enabled.
        super(true, true);
    }

    @Override
    public void select(DataPoint point)
    {
        selectedPoints.add(point);
    }

    @Override
    public void clearSelection()
    {
        selectedPoints.clear();
    }

    @Override
    public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset data, PlotRenderingInfo info)
    {
        this.dataset = data;
        return super.initialise(g2, dataArea, plot, data, info);
    }

    @Override
    public Shape getItemShape(int series, int item)
    {
        // The selected shape applies only while the shared state is null.
        return ClippingXYLineAndShapeRenderer.getState() == null && isSelected(series, item) ? getSelectedItemShape(series, item) : super.getItemShape(series, item);
    }

    /**
     * Besides the default behavior, also makes the item shape visible if it is selected or if it is the only item
     * in the series.
     */
    @Override
    public boolean getItemShapeVisible(int series, int item)
    {
        // While the shared state is null, a shape is visible if the superclass shows it, if the
        // point is selected, or if it is the only item in its series.
        boolean result = super.getItemShapeVisible(series, item);
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            if (!result)
            {
                result = isSelected(series, item);
                if (ClippingXYLineAndShapeRenderer.getState() == null)
                {
                    if (!result)
                    {
                        result = isOnlyItemInSeries(series, item);
                        if (ClippingXYLineAndShapeRenderer.getState() == null)
                        {
                            return !result ? false : true;
                        }
                    }
                    return true;
                }
            }
            return true;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // These should never be equal.
        return obj == this;
    }

    @Override
    public int hashCode()
    {
        // These should never be equal.
        return System.identityHashCode(this);
    }

    protected Shape getSelectedItemShape(int series, int item)
    {
        return super.getItemShape(series, item);
    }

    protected final boolean isSelected(int series, int item)
    {
        // A new key is built on each call from the dataset recorded in initialise.
        DataPoint p = new DataPoint(dataset, series, item);
        return selectedPoints.contains(p);
    }

    protected boolean isOnlyItemInSeries(int series, int item)
    {
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            // Only item 0 can be the sole item; for example a series with one item gives count 1
            // and returns true, while a series with three items returns false.
            if (item != 0)
            {
                return false;
            }
            // The item parameter is reused to hold the series' item count.
            item = Datasets.getItemCount(dataset, series);
            if (item == 1)
            {
                return true;
            }
            return false;
        }
        return (item & 1) != 0;
    }
}
