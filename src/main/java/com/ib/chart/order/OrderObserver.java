package com.ib.chart.order;

import java.util.Observable;
import java.util.Observer;

/**
 * Hears the changes of a chart order's order and brings the chart order up to date: its state,
 * placement and price, then its label.
 */
class OrderObserver implements Observer {

    private final ChartOrder chartOrder;

    OrderObserver(ChartOrder chartOrder) {
        this.chartOrder = chartOrder;
    }

    @Override
    public void update(Observable o, Object arg) {
        chartOrder.refreshState();
        chartOrder.updateLabel();
    }
}
