package talrenex.calc;

import brokerage.PnLInputs;

/**
 * Where the PnL of a position starts from: the position at the open, the price it is valued at
 * then (close price, or the average cost when there is none, see remarks) and its average cost.
 */
public class PriceSource {
    private final double openingPosition;
    private final double price;
    private final OpeningPosition$Remarks remarks;
    private final double avgCost;

    public PriceSource(final double openingPosition, final double price, final OpeningPosition$Remarks remarks, final double avgCost) {
        this.openingPosition = openingPosition;
        this.price = price;
        this.remarks = remarks;
        this.avgCost = avgCost;
    }

    public double openingPosition() {
        return openingPosition;
    }

    public double price() {
        return price;
    }

    public OpeningPosition$Remarks remarks() {
        return remarks;
    }

    /**
     * What the opening position counts for in the position's total cost: its size at the opening
     * price, in money; 0 without an opening position, Double.MAX_VALUE without a price.
     */
    public double positionMultiplier(final PnLInputs inputs) {
        if (openingPosition == 0) {
            return 0;
        }
        return price == Double.MAX_VALUE ? Double.MAX_VALUE : openingPosition * price * inputs.priceFactor();
    }

    /** The opening position that a backed out position is measured against. */
    public double backoutOpeningPosition() {
        return openingPosition;
    }

    /** What the opening position cost: its size at its average cost; Double.MAX_VALUE without one. */
    public double backoutOpeningPositionCost(final PnLInputs inputs) {
        return avgCost == Double.MAX_VALUE ? Double.MAX_VALUE : openingPosition * avgCost;
    }
}
