package trader.rebalance;

/**
 * The rebalancing of a workspace's accounts: the state of the rebalance that is open, null when
 * none is.
 */
public class RebalanceManager {
    private volatile RebalanceState state;

    public RebalanceState getState() {
        return state;
    }

    public void setState(RebalanceState state) {
        this.state = state;
    }
}
