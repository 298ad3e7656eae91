package feature.pricehistory.ui;

import javax.swing.WindowConstants;

import belvalio.ComponentTab;
import belvalio.TimeSalesContent;

import cybezo.settings.TimeSalesConfig;

import feature.pricehistory.PriceHistoryContext;
import feature.pricehistory.navigation.PriceHistoryNavigator;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.SearchAction;

import solleza.IHmdsDataClient;

import trader.common.tag.Tag;
import trader.tab.TabEvent;

/**
 * The "TimeAndSales" page that the menus open: the time and sales (price history) of the contract
 * of the page on show in a book of its own, its rows the bars that the history service answers for
 * the contract's trades, newest first. Closing the book ends the navigator's queries.
 */
public final class TimeSalesPage {

    /** The page's name, as the menus open it. */
    public static final String NAME = "TimeAndSales";

    /** The tape queries the live history: no delayed data. */
    public static final SearchAction LIVE = new SearchAction() {
        @Override
        public IHmdsDataClient.DelayedState getDelayedState() {
            return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
        }

        @Override
        public boolean usesDelayedData() {
            return false;
        }
    };

    private TimeSalesPage() {
    }

    /** @return the panel of the selected contract's time and sales (none when no contract is selected) */
    public static PriceHistoryPanel open(ClientApp app) {
        return show(app, app.getTabManager() == null ? null : app.getTabManager().selectedInstrument());
    }

    /** @return the panel of the contract's time and sales, in a book of its own */
    public static PriceHistoryPanel show(ClientApp app, Instrument2 contract) {
        if (app.getTabManager() == null) {
            return null;
        }
        Instrument2 shown = Instrument2.nonNull(contract);
        PriceHistoryNavigator navigator = new PriceHistoryNavigator();
        navigator.attach(null, LIVE);
        navigator.setContract(shown);
        TimeSalesContent content = new TimeSalesContent();
        if (!Instrument2.isEmpty(shown)) {
            content.setFromInstrument(shown);
        }
        PriceHistoryPanel panel = new PriceHistoryPanel(new PriceHistoryContext(navigator, new TimeSalesConfig(), () -> content));
        String title = new Tag("Time_And_Sales").getText() + (Instrument2.isEmpty(shown) ? "" : " " + shown.getSymbol());
        TabEvent book = app.getTabManager().openTab(new ComponentTab(content, title, panel) {
            @Override
            public void dispose(TabEvent owner) {
                super.dispose(owner);
                panel.destroy();
                navigator.destroy();
            }
        }, null, null);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        book.setSize(Math.max(book.getWidth(), 500), Math.max(book.getHeight(), 350));
        if (!Instrument2.isEmpty(shown)) {
            navigator.resetToNow();
        }
        return panel;
    }
}
