package pelbetec;

import feature.selector.FeatureFlags;

import jclient.ClientApp;

/**
 * Whether the arbitrage meter may be offered: to users who have its feature.
 */
public final class ShowArbitrageMeterAction {

    private ShowArbitrageMeterAction() {
    }

    /**
     * @return true when the user has the arbitrage meter feature
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().isAllowed(FeatureFlags.ARBITRAGE_METER);
    }
}
