package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * Actions that open pages.
 */
public final class PageActions {

    /** Name of the window of the blotter's unaccepted tickets. */
    private static final String BLOTTER_UNACCEPTED_WINDOW = "BlotterUnaccepted";

    /** Opens the window of the blotter's unaccepted tickets. */
    public static final ActionListener blotterUnaccepted =
            e -> ClientApp.getInstance().getWindowManager().open(BLOTTER_UNACCEPTED_WINDOW, null);

    private PageActions() {
    }

    /**
     * @param tag the action's text
     * @param toggle true to hide the page when it shows already
     * @param page the page to open
     * @param registry the registry that opens it
     * @return the action
     */
    public static Action create(TagDescription tag, final boolean toggle, final BasePage page, final PageRegistry registry) {
        return new AbstractAction(tag.getText()) {
            @Override
            public void actionPerformed(ActionEvent e) {
                registry.show(page, toggle);
            }
        };
    }

    /** The portfolio builder's page action: the builder in a tab, or in a window of its own. */
    public static UiAction portfolioBuilder(boolean detached) {
        return detached ? new PortfolioBuilderWindowAction(jclient.ApplicationMode.TRADING) : new PortfolioBuilderAction(jclient.ApplicationMode.TRADING);
    }
}
