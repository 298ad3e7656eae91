package trader.rebalance.portfolio;

import jclient.Instrument2;

/**
 * A row of a rebalance table that holds the value the rebalance aims at for its contract, in the
 * base currency.
 */
public class TargetRow extends RebalanceRow {

    private final double targetValue;

    public TargetRow(Instrument2 instrument, double targetValue) {
        super(instrument);
        this.targetValue = targetValue;
    }

    public double getTargetValue() {
        return targetValue;
    }
}
