package feature.optionhedger;

import jclient.ClientApp;
import jclient.TradingPermissions;

/**
 * Whether the option hedger, which hedges positions with option orders, may be offered: to users
 * who may trade and are permitted option chains.
 */
public final class OptionHedgerSupport {

    private OptionHedgerSupport() {
    }

    /**
     * @return true when the user may trade options
     */
    public static boolean isAvailable() {
        TradingPermissions permissions = ClientApp.getInstance().getPermissions();
        return permissions.allowsTradingAction() && permissions.allowsOptionChains();
    }
}
