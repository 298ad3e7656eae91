package feature.performance.portfolio;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.page.Page;

/**
 * Opens the portfolio performance window, which follows the portfolio's returns over time. It
 * reads the account's history, so it is offered only to users permitted to see it.
 */
public class ShowPortfolioPerformanceAction {

    private static final String PAGE = "PortfolioPerformance";

    /**
     * @return true when the user may see the account's history
     */
    public static boolean isAvailable() {
        return ClientApp.getInstance().getPermissions().isHistoryAllowed();
    }

    /**
     * Opens the window.
     *
     * @param app the application
     * @param source the component the request came from
     */
    public void execute(ClientApp app, Component source) {
        Page.named(PAGE).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, PAGE));
    }
}
