package com.ib.chart.renderer;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Sets;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Set;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Generic renderer with error bar (interval) support.
 *
 * Supports XY and XYInterval (XYError) datasets. If dataset is regular {@link XYDataset} then it uses
 * default {@link SelectedXYLineAndShapeRenderer} rendering. If dataset is {@link IntervalXYDataset} (which is XYError dataset with
 * low, high and y values) then it uses provided customizable callback to retrieve {@link IntervalRenderer} and draw error bar.
 *
 */
@DontObfuscate
public class XYErrorRenderer extends SelectedXYLineAndShapeRenderer {

    /**
     * Interval error delegate.
     */
    protected static interface IntervalRenderer {

        /**
         * This method is called for each item in IntercalXYDataset, which forms an error intercal for the item (x or y).
         * Exceptions:
         * - if either start or end interval values are NaN this method is not called, unless partial intervals
         *           are enabled.
         * If interval is properly defined and this method is called, then the implementation should draw an
         * interval into g2d at the given parametrized position: val1 and val2 (remaining value is fixed for the passed element).
         *
         * @param g2d graphic context to draw into.
         * @param fixed lateral fixed position for the element (from y axis if horizontal)
         * @param start starting interval value
         * @param end ending interval value
         * @param horizontal if the interval runs horizontally: the domain interval of a vertical plot, the range interval of a horizontal one
         * @return Geometry shape of the ending cap or null
         */
        public Shape draw(Graphics2D g2d, double fixed, double start, double end, boolean horizontal);
    }

    /** Standard intercals renderers. */
    protected static enum IntervalRenderers implements IntervalRenderer {

        /** Does not render anything - can be used as a drawing stopper. */
        NONE {
            // Returns null, which addEntities skips, so this draws nothing and adds no entity.
            // drawItem never calls it, since it checks for NONE first.
            @Override
            public Shape draw(Graphics2D g2d, double start, double o1, double o2, boolean horizontal) {
                return null;
            }
        },

        /** This renderer draws a line from start to end (coordinates are swapped for horizontal intervals). */
        LINE {
            // Draws a line whose first coordinate stays at the first argument and whose other
            // coordinate runs from the second argument to the third. The horizontal flag swaps x
            // and y.
            @Override
            public Shape draw(Graphics2D g2d, double start, double end, double fix, boolean horizontal) {
                Line2D line;
                if (horizontal) {
                    line = new Line2D.Double(end, start, fix, start);
                } else {
                    line = new Line2D.Double(start, end, start, fix);
                }
                g2d.draw(line);
                return line;
            }
        },

        /** This is the same as {@link #LINE}, but it also draws two lateral ticks, one at the start and one at the end points. */
        TICK {

            // Cap length in Java2D units. Half of it, 4, goes each side of the centre, so a centre
            // at 100 gives a cap from 96 to 104.
            protected double capSize = 8.0;

            @Override
            public Shape draw(Graphics2D g2d, double start, double end, double fix, boolean horizontal) {
                // Draws the same segment as LINE first, so the caps are painted on top of it.
                LINE.draw(g2d, start, end, fix, horizontal);

                double half =  capSize / 2d;

                double fixIn = start;
                double fixLow = fixIn - half;
                double fixHigh = fixIn + half;

                Line2D.Double cap1, cap2;
                if (horizontal) {
                    cap1 = new Line2D.Double(end, fixLow, end, fixHigh);
                    g2d.draw(cap1);
                    cap2 = new Line2D.Double(fix, fixLow, fix, fixHigh);
                    g2d.draw(cap2);
                } else {
                    cap1 = new Line2D.Double(fixLow, end, fixHigh, end);
                    g2d.draw(cap1);
                    cap2 = new Line2D.Double(fixLow, fix, fixHigh, fix);
                    g2d.draw(cap2);
                }

                // Only cap1 is returned. Because drawItem calls the renderer once in each
                // direction, each end's cap becomes its own entity.
                return cap1;
            }
        },

        /** This draws a ballon at the begin (valStart) side and a line with tick at the end (valEnd) side. */
        TICK_AND_BALLOON {

            protected double capSize = 8.0;

            // Draws an 8 by 8 ellipse at the second argument, then TICK caps at the third.
            @Override
            public Shape draw(Graphics2D g2d, double start, double end, double fix, boolean horizontal) {
                double half =  capSize / 2d;

                double fixIn = end;
                double fixLow = fixIn - half;

                Ellipse2D.Double startShape;
                if (horizontal) {
                    startShape = new Ellipse2D.Double(start - half, fixLow, capSize, capSize);
                    g2d.draw(startShape);
                } else {
                    startShape = new Ellipse2D.Double(fixLow, start, capSize, capSize);
                    g2d.draw(startShape);
                }

                // The last two arguments are equal, so the LINE segment inside TICK has zero
                // length and only its caps show.
                TICK.draw(g2d, end, fix, fix, horizontal);

                return startShape;
            }
        },
    }

    /** Partial or full intercals rendering setting. */
    private boolean partialInterval;

    /**
     * Partial intercal drawing control - if false (default), then intercal are drawn only when both
     * start and end values are valid double (not NaN).
     * Otherwise intercal is drawn on whatever data present (and valid) for it.
     *
     * @param partialInterval flag whether to draw partial intervals.
     */
    public void drawPartialInterval(boolean partialInterval) {
        // Fires only on a real change, so setting the same value does not notify listeners or
        // trigger a redraw.
        if (this.partialInterval != partialInterval) {
            this.partialInterval = partialInterval;

            fireChangeEvent();
        }
    }

    /**
     * Draws the intervals of {@link IntervalXYDataset} items in the first pass and then renders the item
     * using default {@link SelectedXYLineAndShapeRenderer}.
     */
    @Override
    public void drawItem(Graphics2D g2d, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset xyData, int series, int item, CrosshairState crosshairState, int pass) {
        // Intervals are drawn only in pass 0 and before super.drawItem, so the series line and
        // shapes paint over them. Hidden items get no interval.
        if (pass == 0 && (xyData instanceof IntervalXYDataset) && getItemVisible(series, item)) {
            IntervalXYDataset intervalData = (IntervalXYDataset)xyData;

            PlotOrientation orientation = plot.getOrientation();

            // Intervals take the item's paint, so they match the series colour.
            g2d.setPaint(getItemPaint(series, item));

            Set<Shape> shapes;
            // With no rendering info there is nowhere to put entities, so entity creation is
            // skipped.
            EntityCollection entityCol = (info != null) ? info.getOwner().getEntityCollection() : null;

            IntervalRenderer domainDelegate = getDomainDelegate(plot, xyData, series, item);
            // Both null and NONE mean no domain interval.
            if (domainDelegate != null &&  domainDelegate != IntervalRenderers.NONE) {
                RectangleEdge edge = plot.getDomainAxisEdge();

                double valStart = intervalData.getStartXValue(series, item);
                double valEnd = intervalData.getEndXValue(series, item);
                double fixedVal = intervalData.getYValue(series, item);

                boolean hasStart = !Double.isNaN(valStart);
                boolean hasEnd = !Double.isNaN(valEnd);
                // Without partial intervals, one NaN bound suppresses the whole bar.
                if ((hasStart && hasEnd) || (partialInterval && (hasStart || hasEnd))) {
                    // Full interval, or a partial one when partial intervals are enabled.
                    double x = intervalData.getXValue(series, item);

                    double valJ2D = domainAxis.valueToJava2D(x, dataArea, edge);
                    double valStartJ2D = domainAxis.valueToJava2D(valStart, dataArea, edge);
                    double valEndJ2D = domainAxis.valueToJava2D(valEnd, dataArea, edge);
                    double fixedJ2D = rangeAxis.valueToJava2D(fixedVal, dataArea, plot.getRangeAxisEdge());

                    boolean horizontal = orientation == PlotOrientation.VERTICAL;
                    shapes = Sets.newHashSet(2);
                    if (hasStart && hasEnd) {
                        // Drawn once in each direction so that asymmetric renderers decorate both
                        // ends, and each call's returned shape becomes an entity.
                        shapes.add(domainDelegate.draw(g2d, fixedJ2D, valStartJ2D, valEndJ2D, horizontal));
                        shapes.add(domainDelegate.draw(g2d, fixedJ2D, valEndJ2D, valStartJ2D, horizontal));
                    } else if (!Double.isNaN(x)) {
                        // Partial domain interval: each bound is drawn toward the item's own x.
                        // This only happens when x is not NaN.
                        shapes.add(domainDelegate.draw(g2d, fixedJ2D, valStartJ2D, valJ2D, horizontal));
                        shapes.add(domainDelegate.draw(g2d, fixedJ2D, valEndJ2D, valJ2D, horizontal));
                    }
                    addEntities(dataArea, xyData, series, item, entityCol, shapes);
                }
            }

            IntervalRenderer rangeDelegate = getRangeDelegate(plot, xyData, series, item);
            if (rangeDelegate != null &&  rangeDelegate != IntervalRenderers.NONE) {
                RectangleEdge edge = plot.getRangeAxisEdge();

                double valStart = intervalData.getStartYValue(series, item);
                double valEnd = intervalData.getEndYValue(series, item);
                double fixedVal = intervalData.getXValue(series, item);

                boolean hasStart = !Double.isNaN(valStart);
                boolean hasEnd = !Double.isNaN(valEnd);
                // Same rule as the domain branch: both bounds are required unless partial
                // intervals are on.
                if ((hasStart && hasEnd) || (partialInterval && (hasStart || hasEnd))) {
                    // Full interval, or a partial one when partial intervals are enabled.
                    double y = intervalData.getYValue(series, item);

                    double valJ2D = rangeAxis.valueToJava2D(y, dataArea, edge);
                    double y1 = rangeAxis.valueToJava2D(valStart, dataArea, edge);
                    double y2 = rangeAxis.valueToJava2D(valEnd, dataArea, edge);
                    double x = domainAxis.valueToJava2D(fixedVal, dataArea, plot.getDomainAxisEdge());

                    boolean horizontal = orientation == PlotOrientation.HORIZONTAL;
                    shapes = Sets.newHashSet(2);
                    if (hasStart && hasEnd) {
                        shapes.add(rangeDelegate.draw(g2d, x, y1, y2, horizontal));
                        shapes.add(rangeDelegate.draw(g2d, x, y2, y1, horizontal));
                    } else {
                        // Only the bound that is present is drawn, from that bound to the item's
                        // y. If y is NaN, the segment starts and ends at the bound itself, so only
                        // its decoration shows.
                        if (hasStart) {
                            // low part of the interval
                            shapes.add(rangeDelegate.draw(g2d, x, y1, Double.isNaN(y) ? y1 : valJ2D, horizontal));
                        }
                        if (hasEnd) {
                            // high part of the interval
                            shapes.add(rangeDelegate.draw(g2d, x, y2, Double.isNaN(y) ? y2 : valJ2D, horizontal));
                        }
                    }
                    addEntities(dataArea, xyData, series, item, entityCol, shapes);
                }
            }
        }
        super.drawItem(g2d, state, dataArea, info, plot,
                domainAxis, rangeAxis, xyData, series, item, crosshairState, pass);
    }

    /**
     * Add entities for given series shapes to the entity collection.
     *
     * @param dataArea visible data area to add entities to.
     * @param xyData data set.
     * @param series series to add shapes for.
     * @param entityCol entities collection to add to (can be null if entities are not in use).
     * @param shapes shapes to add
     */
    private void addEntities(Rectangle2D dataArea, XYDataset xyData, int series, int item, EntityCollection entityCol, Set<Shape> shapes) {
        // A null collection means entities are not being collected, so nothing is added.
        if (entityCol != null) {
            for (Shape entity : shapes) {
                // Null shapes, for example from NONE, and shapes whose bounds fall outside the
                // data area produce no entity. The shape itself is the hotspot area, so the x and
                // y are passed as NaN.
                if (entity != null && dataArea.intersects(entity.getBounds2D())) {
                    addEntity(entityCol, entity, xyData, series, item, Double.NaN, Double.NaN);
                }
            }
        }
    }

    /**
     * Override this method to provide interval renderer implementation for the X axis interval (increment/decrement) for a given data item.
     *
     * Default implementation returns {@link IntervalRenderers#NONE} (no X interval support).
     *
     * @param plot current parent plot.
     * @param xyData dataset which is rendered for the xyPlot.
     * @param series corresponding series index.
     * @param item corresponding index inside the series.
     * @return interval renderer implementation or null if no X interval support.
     */
    protected IntervalRenderer getDomainDelegate(XYPlot plot, XYDataset xyData, int series, int item) {
        // With this default, the base class draws no domain intervals. Returning null has the same
        // effect.
        return IntervalRenderers.NONE;
    }

    /**
     * Override this method to provide interval renderer implementation for the Y (Range) axis interval (increment/decrement) for a given data item.
     *
     * Default implementation returns {@link IntervalRenderers#NONE} (no Y interval support).
     *
     * @param plot current parent plot.
     * @param xyData dataset which is rendered for the xyPlot.
     * @param series corresponding series index.
     * @param item corresponding index inside the series.
     * @return interval renderer implementation or null if no Y interval support.
     */
    protected IntervalRenderer getRangeDelegate(XYPlot plot, XYDataset xyData, int series, int item) {
        // With this default, the base class draws no range intervals. Returning null has the same
        // effect.
        return IntervalRenderers.NONE;
    }

}
