package feature.pb.ui.sidecar;

import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

/**
 * The model of a backtesting sidecar: the rules chosen in the sidecar go to the view that opened
 * it. The search is open until its sidecar is disposed.
 */
public class BacktestingSidecarModel {

    private final RuleContentHost host;
    private volatile boolean open = true;

    public BacktestingSidecarModel(RuleContentHost host) {
        this.host = host;
    }

    /** The view shows the given rules. */
    public void applyRule(StrategyRuleContent rule) {
        host.setRuleContent(rule);
    }

    /** The sidecar was disposed: the search is over. */
    public void onSidecarDispose() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
