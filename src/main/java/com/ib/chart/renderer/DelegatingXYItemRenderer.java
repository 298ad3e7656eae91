package com.ib.chart.renderer;

import com.ib.jolt.util.DontObfuscate;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.LegendItem;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * Wraps another renderer and hands the drawing of items and markers on to it. Subclasses
 * override single steps to change how something is drawn.
 */
@DontObfuscate
public class DelegatingXYItemRenderer
    extends AbstractXYItemRenderer
{
    private final AbstractXYItemRenderer delegate;

    public DelegatingXYItemRenderer(AbstractXYItemRenderer delegate)
    {
        this.delegate = delegate;
    }

    public AbstractXYItemRenderer getDelegate()
    {
        return delegate;
    }

    @Override
    public void setPlot(XYPlot plot)
    {
        // The wrapped renderer looks up its datasets and legend through the plot, so it gets the
        // same one.
        super.setPlot(plot);
        delegate.setPlot(plot);
    }

    @Override
    public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset dataset, PlotRenderingInfo info)
    {
        return delegate.initialise(g2, dataArea, plot, dataset, info);
    }

    @Override
    public int getPassCount()
    {
        return delegate.getPassCount();
    }

    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
        ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item, CrosshairState crosshairState, int pass)
    {
        delegate.drawItem(g2, state, dataArea, info, plot, domainAxis, rangeAxis, dataset, series, item, crosshairState, pass);
    }

    @Override
    public void drawDomainMarker(Graphics2D g2, XYPlot plot, ValueAxis domainAxis, Marker marker, Rectangle2D dataArea)
    {
        delegate.drawDomainMarker(g2, plot, domainAxis, marker, dataArea);
    }

    @Override
    public void drawRangeMarker(Graphics2D g2, XYPlot plot, ValueAxis rangeAxis, Marker marker, Rectangle2D dataArea)
    {
        delegate.drawRangeMarker(g2, plot, rangeAxis, marker, dataArea);
    }

    @Override
    public Range findDomainBounds(XYDataset dataset)
    {
        return delegate.findDomainBounds(dataset);
    }

    @Override
    public Range findRangeBounds(XYDataset dataset)
    {
        return delegate.findRangeBounds(dataset);
    }

    @Override
    public LegendItem getLegendItem(int datasetIndex, int series)
    {
        return delegate.getLegendItem(datasetIndex, series);
    }

    @Override
    public Paint getItemPaint(int row, int column)
    {
        return delegate.getItemPaint(row, column);
    }

    @Override
    public Stroke getItemStroke(int row, int column)
    {
        return delegate.getItemStroke(row, column);
    }

    @Override
    public Shape getItemShape(int row, int column)
    {
        return delegate.getItemShape(row, column);
    }

    @Override
    public boolean getItemVisible(int series, int item)
    {
        return delegate.getItemVisible(series, item);
    }
}
