package com.ib.chart.renderer;

import com.ib.chart.data.DataPoint;

import org.jfree.chart.renderer.xy.XYItemRenderer;

/**
 * An XY renderer that draws selected data points differently.
 */
public interface SelectedXYItemRenderer
    extends XYItemRenderer
{
    /** Marks the point as selected until {@link #clearSelection()}. */
    void select(DataPoint point);

    /** Unselects all points. */
    void clearSelection();
}
