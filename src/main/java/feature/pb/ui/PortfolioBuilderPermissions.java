package feature.pb.ui;

import feature.messages.Permission;

import java.awt.Window;

import jclient.ClientApp;

import trader.common.tag.TextTag;

import veldaren.MessageDialogs;

/**
 * What the user's trading permissions allow in the portfolio builder: the template library, and
 * investing into a template.
 */
public final class PortfolioBuilderPermissions {
    static final Permission LIBRARY = new Permission("PORTFOLIO_BUILDER_LIBRARY");
    static final Permission INVEST = new Permission("PORTFOLIO_BUILDER_INVEST");

    private PortfolioBuilderPermissions() {
    }

    public static boolean isLibraryEnabled() {
        return LIBRARY.isGranted(ClientApp.getUserContext());
    }

    /** True when the user may invest; otherwise tells the user so over the window. */
    public static boolean canInvest(Window owner) {
        if (INVEST.isGranted(ClientApp.getUserContext())) {
            return true;
        }
        MessageDialogs.showMessage(owner, TextTag.NO_INVEST_PERMISSION.getText());
        return false;
    }
}
