package feature.company.fundamentals.ui;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * Gives the views embedded in the fundamentals window (the news browser) the window's settings.
 */
class ContentProviderImpl implements IContentProvider {

    private final FundamentalsPanel panel;

    ContentProviderImpl(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return panel.getController().getSettings();
    }
}
