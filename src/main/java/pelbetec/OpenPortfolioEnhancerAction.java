package pelbetec;

import jclient.ClientApp;

/**
 * Whether the portfolio enhancer, which proposes trades for the portfolio, may be offered: only to
 * users who may trade.
 */
public final class OpenPortfolioEnhancerAction {

    private OpenPortfolioEnhancerAction() {
    }

    /**
     * @return true when the user may trade
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().allowsTradingAction();
    }
}
