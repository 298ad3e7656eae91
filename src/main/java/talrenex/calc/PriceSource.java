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

    /** The multiplier of one unit of the position. */
    public double positionMultiplier(final PnLInputs inputs) {
        return inputs.multiplier();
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
