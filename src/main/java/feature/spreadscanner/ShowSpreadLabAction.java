package feature.spreadscanner;

import jclient.ClientApp;

/**
 * Whether the spread lab, which scans the spreads of an underlying's options, may be offered: to
 * users permitted option chains, as the other option labs.
 */
public final class ShowSpreadLabAction {

    private ShowSpreadLabAction() {
    }

    /**
     * @return true when the user is permitted option chains
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().allowsOptionChains();
    }
}
