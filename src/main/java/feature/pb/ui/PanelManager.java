package feature.pb.ui;

import java.awt.Container;

import jclient.ClientApp;

import pelbetec.selection.SelectionUtil;

/**
 * Shows the portfolio builder's panel for a selection, as ShowPortfolioBuilderAction opens it.
 */
public final class PanelManager {

    private PanelManager() {
    }

    /**
     * @param selection where the request came from: its frame (else the main frame) is the
     *        source of the request
     * @param detached true to show the panel in a window of its own, else in a tab
     */
    public static void show(SelectionUtil selection, boolean detached) {
        Container source = selection == null ? null : selection.getFrame();
        new ShowPortfolioBuilderAction(detached).execute(ClientApp.getInstance(), source != null ? source : ClientApp.getMainFrame());
    }
}
