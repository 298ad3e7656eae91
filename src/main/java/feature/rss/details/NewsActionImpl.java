package feature.rss.details;

import java.awt.event.ActionEvent;

import trader.action.NewsAction;

/**
 * The news action of a news read window: prints its article.
 */
class NewsActionImpl extends NewsAction {
    final NewsreadWindow window;

    NewsActionImpl(NewsreadWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.onPrintNews();
    }
}
