package trader.order;

import jmarketrules.MarketRules;

/**
 * Prices counted in ticks of a contract's market rules, whose tick may change from one price band
 * to the next.
 */
public final class TickMath {

    private static final double EPSILON = 1e-9;

    private TickMath() {
    }

    /** The price moved by the number of ticks: up for a positive number, down for a negative one. */
    public static double offsetByTicks(double price, double ticks, MarketRules rules) {
        return rules.shiftByTicks(price, (int) Math.round(Math.abs(ticks)), ticks > 0);
    }

    /**
     * The number of ticks from one price to another, negative when the second is lower; a
     * distance that ends between two ticks counts the tick it ends in.
     */
    public static double ticksBetween(double from, double to, MarketRules rules) {
        boolean up = to >= from;
        double price = from;
        int ticks = 0;
        while (up ? price < to - EPSILON : price > to + EPSILON) {
            price = rules.shiftByTicks(price, 1, up);
            ticks++;
        }
        return up ? ticks : -ticks;
    }
}
