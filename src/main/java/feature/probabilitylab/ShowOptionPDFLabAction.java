package feature.probabilitylab;

import jclient.ClientApp;

/**
 * Whether the probability lab, which draws the price distribution that option prices imply, may be
 * offered: it needs option chains.
 */
public final class ShowOptionPDFLabAction {

    private ShowOptionPDFLabAction() {
    }

    /**
     * @return true when the user is permitted option chains
     */
    public static boolean isPermitted() {
        return ClientApp.getInstance().getPermissions().allowsOptionChains();
    }

    /**
     * @return true while the user is logged on and permitted option chains
     */
    public static boolean isAvailable() {
        return isPermitted() && ClientApp.getInstance().getSessionService().isActive();
    }
}
