package com.ib.chart.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYIntervalSeries;
import org.jfree.data.xy.XYIntervalSeriesCollection;
import org.junit.jupiter.api.Test;

/** Error bars run along their own axis: on a vertical plot the domain bar is horizontal, the range bar vertical. */
class XYErrorRendererTest {

    @Test
    void errorBarsRunAlongTheirAxesOnAVerticalPlot() {
        List<Line2D> bars = new ArrayList<>();
        XYErrorRenderer renderer = new XYErrorRenderer() {
            final IntervalRenderer recorder = (g2d, fixed, start, end, horizontal) -> {
                Line2D line = (Line2D) IntervalRenderers.LINE.draw(g2d, fixed, start, end, horizontal);
                bars.add(line);
                return line;
            };

            @Override
            protected IntervalRenderer getDomainDelegate(XYPlot plot, XYDataset xyData, int series, int item) {
                return recorder;
            }

            @Override
            protected IntervalRenderer getRangeDelegate(XYPlot plot, XYDataset xyData, int series, int item) {
                return recorder;
            }
        };
        XYIntervalSeries series = new XYIntervalSeries("rate");
        series.add(1.0, 0.5, 1.5, 5.0, 4.0, 6.0);
        XYIntervalSeriesCollection data = new XYIntervalSeriesCollection();
        data.addSeries(series);
        JFreeChart chart = new JFreeChart(new XYPlot(data, new NumberAxis(), new NumberAxis(), renderer));
        Graphics2D g2d = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).createGraphics();

        chart.draw(g2d, new Rectangle2D.Double(0, 0, 400, 300));

        // the domain bar is drawn first, once in each direction, then the range bar
        assertEquals(bars.get(0).getY1(), bars.get(0).getY2(), 1e-9);
        assertEquals(bars.get(2).getX1(), bars.get(2).getX2(), 1e-9);
    }

    @Test
    void aTickCapStandsAtTheIntervalsStartAcrossTheFixedPosition() {
        Graphics2D g2d = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).createGraphics();

        // fixed position 100, interval from 10 to 50: the returned cap is the one at 10
        assertEquals(new Rectangle2D.Double(10, 96, 0, 8), XYErrorRenderer.IntervalRenderers.TICK.draw(g2d, 100, 10, 50, true).getBounds2D());
        assertEquals(new Rectangle2D.Double(96, 10, 8, 0), XYErrorRenderer.IntervalRenderers.TICK.draw(g2d, 100, 10, 50, false).getBounds2D());
    }
}
