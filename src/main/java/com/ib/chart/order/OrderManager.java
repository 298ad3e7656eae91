package com.ib.chart.order;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jclient.ChartSettings;
import jclient.OpenOrder;

/**
 * The orders drawn on one chart: the chart order of each order, the factor each contract's
 * prices are scaled by on the chart, the orders flagged to run across the whole time axis, and
 * whether the levels of managed (scale) orders may be dragged.
 */
public class OrderManager {

    /** Non-null on the normal path: the chart orders' checks take their full form. */
    private static volatile String s_guardKey = OrderManager.class.getName();

    private final ChartSettings settings;
    private final Map<OpenOrder, ChartOrder> orders = new LinkedHashMap<>();
    private final Map<Integer, Double> scales = new HashMap<>();
    private final Set<ChartOrder> flagged = new HashSet<>();
    private volatile boolean scaleEditing;

    public OrderManager(ChartSettings settings) {
        this.settings = settings;
    }

    public static String guardKey() {
        return s_guardKey;
    }

    /** The chart's settings (whether order lines are labelled). */
    public ChartSettings getSettings() {
        return settings;
    }

    /** Draws the order on the chart: makes its chart order, brings it up to date and attaches it. */
    public synchronized ChartOrder add(OpenOrder order) {
        ChartOrder chartOrder = orders.get(order);
        if (chartOrder == null) {
            chartOrder = new ChartOrder(order, this, order.isScale());
            orders.put(order, chartOrder);
            chartOrder.refreshState();
            chartOrder.attach();
        }
        return chartOrder;
    }

    /** Takes the order off the chart. */
    public synchronized void remove(OpenOrder order) {
        ChartOrder chartOrder = orders.remove(order);
        if (chartOrder != null) {
            flagged.remove(chartOrder);
            chartOrder.detach();
        }
    }

    /** The chart order of the order; null when it is not on the chart. */
    public synchronized ChartOrder findOrder(OpenOrder order) {
        return orders.get(order);
    }

    public boolean allowsScaleEditing() {
        return scaleEditing;
    }

    public void setScaleEditing(boolean scaleEditing) {
        this.scaleEditing = scaleEditing;
    }

    /** Whether the order's line runs across the whole time axis. */
    public synchronized boolean isFlagged(ChartOrder order) {
        return flagged.contains(order);
    }

    public synchronized void setFlagged(ChartOrder order, boolean flag) {
        if (flag) {
            flagged.add(order);
        } else {
            flagged.remove(order);
        }
    }

    /** Whether the order is pending: it was not transmitted yet. */
    public boolean isTrackable(OpenOrder order) {
        return !order.isTransmitted();
    }

    /** The factor the contract's prices are scaled by on the chart; 1 unless one was set. */
    public synchronized double scaleFor(int conid) {
        Double scale = scales.get(conid);
        return scale == null ? 1.0d : scale;
    }

    public synchronized void setScale(int conid, double scale) {
        scales.put(conid, scale);
    }

    /** The order's price on the chart: its displayed price times the contract's factor. */
    public double scaledPriceOf(ChartOrder order) {
        return order.getDisplayPrice(true);
    }
}
