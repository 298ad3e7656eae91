package trader.order;

import jmarketrules.MarketRules;

import jutils.Log;

/**
 * Moves a price by whole ticks of the contract's market rules.
 */
public final class PriceTicks {

    private PriceTicks() {
    }

    /**
     * The price moved by ticks increments (negative: down). Each step uses the increment of the
     * band the price is in, going down the one of the band below; an invalid price stays as it is.
     */
    public static double shift(double price, double ticks, MarketRules rules) {
        if (!Log.isValidNumber(price) || rules == null) {
            return price;
        }
        double result = price;
        for (int i = 0; i < Math.abs((int) ticks); i++) {
            double increment = rules.getIncrement(result);
            if (ticks < 0) {
                increment = Math.min(increment, rules.getIncrement(result - increment));
                result -= increment;
            } else {
                result += increment;
            }
        }
        return result;
    }
}
