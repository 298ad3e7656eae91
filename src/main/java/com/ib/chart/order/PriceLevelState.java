package com.ib.chart.order;

import jclient.FixOrder.ScalePriceType;
import jclient.OpenOrder;

/**
 * Which price of an order its line on a chart stands at, and how dragging the line changes the
 * order: the limit price, the stop (aux) price, or none for an order without a price.
 */
public abstract class PriceLevelState {

    /** The price the line stands at; Double.MAX_VALUE when the order has none. */
    public abstract double priceOf(OpenOrder order);

    /**
     * Moves the order's price to the given one.
     *
     * @return whether the price changed, so that the order has a change to transmit
     */
    public abstract boolean place(OpenOrder order, double price);

    /** Whether the order's price cannot be moved on the chart. */
    public abstract boolean isAnchored(OpenOrder order);

    /** Whether the line shows even when the order's details do not ask to show all. */
    public abstract boolean isAlwaysShown();

    /** Moves one level of a scale order; showRisk is the caller's choice to show the risk after. */
    public void placeWith(OpenOrder order, double price, ScalePriceType type, boolean showRisk) {
        order.getScale().setPrice(type, price);
    }
}
