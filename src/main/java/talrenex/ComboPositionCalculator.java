package talrenex;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PortfolioView;
import brokerage.PriceUtils;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;

/**
 * The position held in a combo, worked out from its legs' positions in a portfolio: the number of
 * whole combos the legs make up, each leg in its ratio and direction. Zero when a leg is not held
 * or the legs point different ways.
 */
public class ComboPositionCalculator {

    private final PortfolioView portfolio;
    private final Instrument2 combo;
    private final ComboPositionAggregation aggregation;

    public ComboPositionCalculator(PortfolioView portfolio, Instrument2 combo, ComboPositionAggregation aggregation) {
        this.portfolio = portfolio;
        this.combo = combo;
        this.aggregation = aggregation == null ? ComboPositionAggregation.NONE : aggregation;
    }

    public double calculate() {
        Flags legs = combo == null ? null : combo.getLegs();
        if (portfolio == null || legs == null || legs.isEmpty()) {
            return 0;
        }
        double whole = Double.MAX_VALUE;
        int sign = 0;
        for (ComboLeg leg : legs) {
            PriceUtils position = portfolio.getPosition(leg.getConid());
            if (position == null || leg.getRatio() <= 0) {
                return 0;
            }
            double units = position.position(aggregation) / (leg.getRatio() * leg.getDirection());
            int legSign = units > 0 ? 1 : units < 0 ? -1 : 0;
            if (legSign == 0 || (sign != 0 && legSign != sign)) {
                return 0;
            }
            sign = legSign;
            whole = Math.min(whole, Math.floor(Math.abs(units)));
        }
        return sign * whole;
    }
}
