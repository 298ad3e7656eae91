package com.ib.chart.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;

import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.plot.AxisChartPlot;
import com.ib.chart.charting.plot.PlotMetrics;
import com.ib.chart.charting.plot.PlotStrokes;

import cybezo.settings.ChartColorMgr;

import jclient.ChartSettings;
import jclient.FixOrder.ScalePriceType;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;

import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.junit.jupiter.api.Test;

class ChartOrderTest {

    private static final ChartSettings LABELLED = (ChartSettings) Proxy.newProxyInstance(ChartSettings.class.getClassLoader(),
            new Class<?>[] { ChartSettings.class }, (proxy, method, args) -> "isShowLabels".equals(method.getName()) ? Boolean.TRUE : null);

    private static OpenOrder limitOrder(double price) {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        ibm.setMarketRules(MarketRules.DEFAULT);
        OpenOrder order = new OpenOrder(ibm, OrderType.LIMIT, false);
        order.setQuantity(200);
        order.setLimitPrice(price);
        return order;
    }

    @Test
    void draggingAScaledLineMovesTheLimitPrice() {
        OrderManager manager = new OrderManager(LABELLED);
        manager.setScale(8314, 2.0d);
        OpenOrder order = limitOrder(50.0d);
        ChartOrder line = manager.add(order);

        assertSame(line, manager.findOrder(order));
        assertEquals(100.0d, line.getScaledPrice(), 1e-9);
        line.setPrice(101.0d, true, null, false);
        assertEquals(50.5d, order.getLimitPrice(), 1e-9);
        assertEquals(101.0d, line.getScaledPrice(), 1e-9);
        assertTrue(line.isTransmitted(), "a moved price is a change to transmit");
    }

    @Test
    void scaleLevelsAreMatchedStartingFirst() {
        OpenOrder order = limitOrder(100.0d);
        ScaleInitialComponentSize first = new ScaleInitialComponentSize();
        first.setValue(100);
        order.getAttributes().put(first);
        ScaleIncrement increment = new ScaleIncrement();
        increment.setValue(0.5d);
        order.getAttributes().put(increment);
        order.getScale().recalculate();
        assertEquals(99.5d, order.getScale().getPrice(ScalePriceType.BOTTOM), 1e-9);

        ChartOrder line = new OrderManager(LABELLED).add(order);
        assertTrue(line.isManaged());
        assertEquals(0.4d, line.distanceToLevel(99.6d, 1.0d), 1e-9);
        assertEquals(ScalePriceType.STARTING, line.scalePriceAt(0, 0));
        assertEquals(Double.MAX_VALUE, line.distanceToLevel(97.0d, 1.0d));
    }

    @Test
    void renderDrawsTheLineFromItsStartWithItsLabel() {
        OrderManager manager = new OrderManager(LABELLED);
        OpenOrder order = limitOrder(50.0d);
        ChartOrder line = manager.add(order);
        line.setVisible(true);
        AxisChartPlot plot = new AxisChartPlot();
        NumberAxis time = new NumberAxis();
        time.setRange(line.getStartTime() - 3600000.0d, line.getStartTime() + 3600000.0d);
        plot.setDomainAxis(time);
        plot.setRangeAxis(new NumberAxis());
        PlotMetrics metrics = new PlotMetrics();
        metrics.setPlot(plot);

        ChartColorMgr colors = new ChartColorMgr();
        line.render(metrics, colors, SeriesStyle.OPAQUE, false, null);

        // a line not transmitted yet, unselected: the pending order color, darker
        assertTrue(plot.getAnnotations().contains(new XYLineAnnotation(line.getStartTime(), 50.0d, time.getUpperBound(), 50.0d,
                PlotStrokes.DEFAULT_STROKE, colors.orderColor(true).getColor().darker())));
        assertTrue(plot.getAnnotations().stream().anyMatch(a -> a instanceof XYTextAnnotation
                && ((XYTextAnnotation) a).getText().endsWith(line.getPriceLabel())));
    }
}
