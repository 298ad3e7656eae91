package feature.rss.newswire;

import feature.rss.tabable.NewsTabable;

import belvalio.NewswirePageContent;

import veldaren.wintab.TabableView;

/**
 * The view of a news tab: a newswire panel of the tab's instruments.
 */
public class NewsView implements TabableView {
    private final NewswirePanel panel;

    /** Reads the tab's instruments, which the tab has set before it makes its view. */
    public NewsView(NewsTabable tabable) {
        panel = new NewswirePanel(NewswirePageContent.create());
        panel.getContractSet().instrumentsAdded(tabable.getItems());
    }

    public NewswirePanel getPanel() {
        return panel;
    }

    /** Lets go of the instruments. */
    public void dispose() {
        panel.getContractSet().instrumentsRemoved(panel.getContractSet().getContracts());
    }
}
