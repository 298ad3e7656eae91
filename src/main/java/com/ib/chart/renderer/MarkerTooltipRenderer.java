/*
 * Delegates rendering to a wrapped renderer but draws domain ValueMarkers itself so it can
 * register a tooltip entity over the marker line. initialise keeps the PlotRenderingInfo of the
 * current pass, and drawDomainValueMarker later uses it to reach the chart's entity collection;
 * until initialise has run, no entity is added. The hit box is the line's bounds widened by the
 * tolerance on every side. Markers implementing ChartEntityProviderIf build their own entity;
 * others get a plain ChartEntity carrying the marker label.
 */
package com.ib.chart.renderer;

import com.ib.jolt.util.DontObfuscate;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * Wraps another renderer and allow customizing the tooltip area for {@link org.jfree.chart.plot.ValueMarker}s.
 */
@DontObfuscate
public class MarkerTooltipRenderer
    extends DelegatingXYItemRenderer
{
    /**
     * Replaced on every initialise; null before the first one, in which case markers are drawn
     * without an entity.
     */
    private PlotRenderingInfo info;
    /**
     * Half-width, in pixels, added around the marker line to form its tooltip area.
     */
    private double tolerance = 3.0;

    public double getTolerance()
    {
        return tolerance;
    }

    /**
     * Sets the tolerance by which to generate tooltips at the marker.
     *
     * @param tolerance the desired tolerance area in pixels
     * @see #drawDomainValueMarker
     */
    public void setTolerance(double tolerance)
    {
        this.tolerance = tolerance;
    }

    public MarkerTooltipRenderer(AbstractXYItemRenderer renderer)
    {
        super(renderer);
    }

    @Override
    public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset dataset, PlotRenderingInfo info)
    {
        this.info = info;
        return super.initialise(g2, dataArea, plot, dataset, info);
    }

    @Override
    public void drawDomainMarker(Graphics2D g2, XYPlot plot, ValueAxis domainAxis, Marker marker, Rectangle2D dataArea)
    {
        // While the shared state is null, only ValueMarkers take the custom path; any other
        // marker, or any marker when the state is set, goes to the wrapped renderer.
        if (ClippingXYLineAndShapeRenderer.getState() == null)
        {
            if (!(marker instanceof ValueMarker))
            {
                super.drawDomainMarker(g2, plot, domainAxis, marker, dataArea);
                return;
            }
            drawDomainValueMarker(g2, plot, domainAxis, (ValueMarker) marker, dataArea);
            return;
        }
        super.drawDomainMarker(g2, plot, domainAxis, marker, dataArea);
    }

    private void drawDomainValueMarker(Graphics2D g2, XYPlot plot, ValueAxis domainAxis, ValueMarker marker, Rectangle2D dataArea)
    {
        boolean test = ClippingXYLineAndShapeRenderer.getState() == null;
        double v = marker.getValue();
        Range r = domainAxis.getRange();
        // A marker outside the axis's current range is neither drawn nor given an entity.
        if (!r.contains(v))
        {
            return;
        }
        double x = domainAxis.valueToJava2D(v, dataArea, plot.getDomainAxisEdge());

        // Create the shape of the marker.
        Line2D line;
        PlotOrientation orientation = plot.getOrientation();
        // With horizontal orientation the domain runs vertically, so the marker becomes a
        // horizontal line across the full data width.
        if (orientation == PlotOrientation.HORIZONTAL)
        {
            line = new Line2D.Double(dataArea.getMinX(), x, dataArea.getMaxX(), x);
        }
        else
        {
            line = new Line2D.Double(x, dataArea.getMinY(), x, dataArea.getMaxY());
        }

        // Paint the marker with specified config.
        Composite oldComposite = g2.getComposite();
        // The marker's alpha is applied with SRC_OVER, so a partly transparent marker blends over
        // what is already drawn.
        Composite newComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, marker.getAlpha());
        g2.setComposite(newComposite);
        g2.setPaint(marker.getPaint());
        g2.setStroke(marker.getStroke());
        g2.draw(line);

        if (test)
        {
            if (info != null)
            {
                EntityCollection entities = info.getOwner().getEntityCollection();
                if (entities != null)
                {
                    Rectangle2D box = line.getBounds2D();
                    double e = getTolerance();
                    // Example: a vertical line at x=100 from y=10 to y=210 has bounds 0 wide and
                    // 200 high; with tolerance 3 the box becomes (97, 7), 6 wide and 206 high.
                    box.setRect(box.getMinX() - e, box.getMinY() - e, box.getWidth() + 2 * e, box.getHeight() + 2 * e);

                    ChartEntity entity;
                    if (marker instanceof ChartEntityProviderIf)
                    {
                        entity = ((ChartEntityProviderIf) marker).createEntity(box);
                    }
                    else
                    {
                        entity = new ChartEntity(box, marker.getLabel());
                    }

                    // A provider may return null, and then the collection is left unchanged.
                    if (entity != null)
                    {
                        entities.add(entity);
                    }
                }
            }

            // Restores the composite saved before painting so later drawing does not inherit the
            // marker's alpha.
            g2.setComposite(oldComposite);
        }
    }
}
