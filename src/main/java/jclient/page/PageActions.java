package jclient.page;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;

/**
 * Actions that open pages.
 */
public final class PageActions {

    /** Opens the window of the blotter's unaccepted tickets: the confirm window of the incoming tickets. */
    public static final ActionListener blotterUnaccepted =
            e -> feature.blotter.confirm.ConfirmTicketManager.getInstance().open(0, false);

    /** The page actions, by the names of the pages whose job they do. */
    private static final Map<String, UiAction> ACTIONS = new HashMap<String, UiAction>();

    static {
        ACTIONS.put("Benchmarker", new BenchmarkerAction(ApplicationMode.TRADING));
        ACTIONS.put("Benchmarker.Window", new BenchmarkerWindowAction(ApplicationMode.TRADING));
        ACTIONS.put(feature.bot.ui.BotWindow.NAME, new ShowViewAction(ApplicationMode.TRADING));
        ACTIONS.put("PortfolioPerformance", new PortfolioPerformanceAction(ApplicationMode.TRADING));
    }

    private PageActions() {
    }

    /**
     * @param name the name of a page
     * @return the page action that does the page's job, or null when the page has none
     */
    public static UiAction named(String name) {
        return ACTIONS.get(name);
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
