package pelbetec.privatehk;

import bravania.OnDemandRiskServiceMgr;

/**
 * Writes the risk server's answer to the analytics that PortfolioAnalyticsAction asked for, or
 * why there is none, to the action's output.
 */
class PortfolioAnalyticsListener implements OnDemandRiskServiceMgr.RiskListener {
    final PrivateHotkeyAction owner;

    PortfolioAnalyticsListener(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void onRiskReady(String response) {
        owner.getLog().print("Portfolio analytics: " + response);
    }

    @Override
    public void onRiskRejected(String message) {
        owner.getLog().print("Portfolio analytics failed: " + message);
    }
}
