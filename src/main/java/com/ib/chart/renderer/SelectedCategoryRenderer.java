/*
 * Draws category items with a separate shape for those in the category currently chosen by a
 * CategoryTracker. drawItem records the domain axis, when it is a CategoryTracker, and the dataset
 * before delegating, so getItemShape, called by the superclass while drawing, can compare the
 * tracker's current category with the item's column key. Subclasses change the look by overriding
 * getSelectedItemShape. Identity-based equals and hashCode keep instances distinct.
 */
package com.ib.chart.renderer;

import com.ib.chart.axis.CategoryTracker;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Objects;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.DefaultCategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;

@DontObfuscate
public class SelectedCategoryRenderer
    extends DefaultCategoryItemRenderer
{
    /**
     * Refreshed on every drawItem and not serialized; null before the first draw.
     */
    private transient CategoryTracker tracker;

    private transient CategoryDataset dataset;

    @Override
    public void drawItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea, CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis, CategoryDataset dataset, int row, int column, int pass)
    {
        boolean test = ClippingXYLineAndShapeRenderer.getState() == null;
        // A domain axis that is not a CategoryTracker sets this to null, which leaves every
        // category unselected.
        tracker = test ? (!(domainAxis instanceof CategoryTracker) ? null : (CategoryTracker) domainAxis) : (!(domainAxis instanceof CategoryTracker) ? null : (CategoryTracker) domainAxis);
        this.dataset = dataset;
        super.drawItem(g2, state, dataArea, plot, domainAxis, rangeAxis, dataset, row, column, pass);
    }

    @Override
    public Shape getItemShape(int row, int column)
    {
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            return isSelectedCategory(column) ? getSelectedItemShape(row, column) : super.getItemShape(row, column);
        }
        return isSelectedCategory(column) ? getSelectedItemShape(row, column) : super.getItemShape(row, column);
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

    protected Shape getSelectedItemShape(int row, int column)
    {
        // By default the selected shape equals the normal one, so selection shows only when a
        // subclass overrides this.
        return super.getItemShape(row, column);
    }

    /**
     * False before any drawItem or when the axis is not a tracker; otherwise the tracker's current
     * category is compared with the column key by Objects.equals, so a null current category
     * matches only a null key.
     */
    protected final boolean isSelectedCategory(int column)
    {
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            if (tracker == null)
            {
                return false;
            }
            if (dataset == null)
            {
                return false;
            }
            if (Objects.equals(tracker.category().get(), dataset.getColumnKey(column)))
            {
                return true;
            }
            return false;
        }
        if (tracker == null)
        {
            return false;
        }
        return dataset != null && Objects.equals(tracker.category().get(), dataset.getColumnKey(column));
    }
}
