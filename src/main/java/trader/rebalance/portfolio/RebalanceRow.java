package trader.rebalance.portfolio;

import jclient.Instrument2;
import jclient.Position;

/**
 * A row of a rebalance table. A row of the rebalance's own virtual contract (security type
 * REBALANCE) takes its position from the profile value cache, not from the portfolio.
 */
public class RebalanceRow extends Position {

    public RebalanceRow(Instrument2 instrument) {
        super(instrument, null);
    }
}
