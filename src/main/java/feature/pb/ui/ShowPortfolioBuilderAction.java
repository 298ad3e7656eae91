package feature.pb.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.page.Page;

/**
 * Opens the portfolio builder, which backtests model portfolios and sends their orders, in a tab
 * or in a window of its own. It trades, so it is offered only to users who may trade.
 */
public class ShowPortfolioBuilderAction {

    private static final String PAGE = "PortfolioBuilder";

    private final boolean detached;

    /**
     * @param detached true to open the builder in a window of its own
     */
    public ShowPortfolioBuilderAction(boolean detached) {
        this.detached = detached;
    }

    /**
     * @return true when the user may trade: trading actions are allowed and the session lets the
     *     user enter orders
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().allowsTradingAction() && ClientApp.getInstance().getSessionService().allowsNewOrder();
    }

    /**
     * Opens the builder.
     *
     * @param app the application
     * @param source the component the request came from
     */
    public void execute(ClientApp app, Component source) {
        String name = detached ? PAGE + ".Window" : PAGE;
        Page.named(name).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, name));
    }
}
