package com.ib.chart.order;

import jclient.OpenOrder;

import jibtypes.OrderType;

/**
 * The price placements of order lines, chosen by the order's type.
 */
public final class PriceLevelStates {

    /** The limit price. */
    public static final PriceLevelState LIMIT = new PriceState(false) {
        @Override
        public double priceOf(OpenOrder order) {
            return order.getLimitPrice();
        }

        @Override
        void set(OpenOrder order, double price) {
            order.setLimitPrice(price);
        }
    };

    /** The stop (aux) price of a stop order without a limit. */
    public static final PriceLevelState STOP = new PriceState(false) {
        @Override
        public double priceOf(OpenOrder order) {
            return order.getStopPrice();
        }

        @Override
        void set(OpenOrder order, double price) {
            order.setStopPrice(price);
        }
    };

    /** An order without a price (a market order): nothing to draw or move. */
    public static final PriceLevelState NONE = new PriceState(true) {
        @Override
        public double priceOf(OpenOrder order) {
            return Double.MAX_VALUE;
        }

        @Override
        void set(OpenOrder order, double price) {
        }
    };

    private PriceLevelStates() {
    }

    /** The placement of an order of the given type: its limit price, else its stop price, else none. */
    public static PriceLevelState forKey(OrderType type) {
        if (type == null) {
            return NONE;
        }
        if (type.hasLimitPrice()) {
            return LIMIT;
        }
        return type.hasStopPrice() ? STOP : NONE;
    }

    private abstract static class PriceState extends PriceLevelState {
        private final boolean anchored;

        PriceState(boolean anchored) {
            this.anchored = anchored;
        }

        abstract void set(OpenOrder order, double price);

        @Override
        public boolean place(OpenOrder order, double price) {
            if (anchored || priceOf(order) == price) {
                return false;
            }
            set(order, price);
            return true;
        }

        @Override
        public boolean isAnchored(OpenOrder order) {
            return anchored;
        }

        @Override
        public boolean isAlwaysShown() {
            return !anchored;
        }
    }
}
