package feature.volatilitylab.ui;

import jclient.ClientApp;

/**
 * Whether the volatility lab, which compares the volatilities that option prices imply, may be
 * offered: to users permitted option chains.
 */
public final class ShowVolatilityLabAction {

    private ShowVolatilityLabAction() {
    }

    /**
     * @return true when the user is permitted option chains
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().allowsOptionChains();
    }
}
