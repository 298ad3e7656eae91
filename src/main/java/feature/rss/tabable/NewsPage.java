package feature.rss.tabable;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JComponent;
import javax.swing.WindowConstants;

import belvalio.ComponentTab;

import feature.search.recorder.WindowTagRegistry;

import jclient.ClientApp;
import jclient.Instrument2;

import trader.tab.TabEvent;

/**
 * The "News" page that the menus open: a news tab (the window that the window tags name News) in
 * a tab book of its own, with the news of the selected contract, or all news when none is
 * selected. Closing the book destroys the tab, which ends its news.
 */
public final class NewsPage {
    /** The page's name, as the menus open it. */
    public static final String NAME = WindowTagRegistry.NEWS;

    private NewsPage() {
    }

    /** @return the news tab shown */
    public static NewsTabable open(ClientApp app) {
        Instrument2 contract = app.getTabManager().selectedInstrument();
        Collection<Instrument2> items = Instrument2.isValid(contract) ? Collections.singletonList(contract) : Collections.<Instrument2>emptyList();
        NewsTabable news = new NewsTabable(items);
        TabEvent host = app.getTabManager().openTab(new NewsTab(news), null, null);
        host.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        return news;
    }

    /** The book's tab that shows the news panel and destroys the news tab with the book. */
    private static final class NewsTab extends ComponentTab {
        private final NewsTabable news;

        NewsTab(NewsTabable news) {
            super(news.getContent(), NAME, (JComponent) news.getTabableComponent());
            this.news = news;
        }

        @Override
        public void dispose(TabEvent book) {
            super.dispose(book);
            news.destroy();
        }
    }
}
