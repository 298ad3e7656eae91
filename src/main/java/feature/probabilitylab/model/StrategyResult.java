package feature.probabilitylab.model;

import feature.probabilitylab.calc.PriceMath;

import java.util.List;

/**
 * What a strategy is worth under the distribution: its price (what its legs cost, per share) and
 * the probability that it ends with a profit, each with whether it went up or down since the
 * result before.
 */
public class StrategyResult {
    /** The steps the price range of the distribution is cut into to sum the probability. */
    private static final int STEPS = 400;

    private final double price;
    private final double probability;
    private final StrategyResult previous;

    public StrategyResult(double price, double probability, StrategyResult previous) {
        this.price = price;
        this.probability = probability;
        this.previous = previous == null || previous.previous == null
                ? previous : new StrategyResult(previous.price, previous.probability, null);
    }

    /** The result of the legs at the underlying's price, volatility and time to expiry. */
    public static StrategyResult of(List<Leg> legs, double underlying, double volatility, double years,
            StrategyResult previous) {
        double cost = 0;
        for (Leg leg : legs) {
            cost += leg.getQuantity() * PriceMath.optionValue(leg.isCall(), underlying, leg.getStrike(), volatility, years);
        }
        // sum the density where the legs pay more than they cost, over four standard deviations
        double sd = Math.max(volatility * Math.sqrt(years), 1e-6);
        double low = underlying * Math.exp(-4 * sd);
        double high = underlying * Math.exp(4 * sd);
        double step = (high - low) / STEPS;
        double probability = 0;
        for (int i = 0; i < STEPS; i++) {
            double level = low + (i + 0.5) * step;
            double payoff = 0;
            for (Leg leg : legs) {
                payoff += leg.payoff(level);
            }
            if (payoff > cost) {
                probability += PriceMath.density(underlying, level, volatility, years) * step;
            }
        }
        return new StrategyResult(cost, Math.min(1, probability), previous);
    }

    public Double getPrice() {
        return price;
    }

    public Double getProbability() {
        return probability;
    }

    public boolean isPriceUp() {
        return previous != null && price > previous.price;
    }

    public boolean isPriceDown() {
        return previous != null && price < previous.price;
    }

    public boolean isProbabilityUp() {
        return previous != null && probability > previous.probability;
    }

    public boolean isProbabilityDown() {
        return previous != null && probability < previous.probability;
    }
}
