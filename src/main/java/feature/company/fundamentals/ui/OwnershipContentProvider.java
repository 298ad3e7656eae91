package feature.company.fundamentals.ui;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * Gives the views of the ownership card the settings of the fundamentals window.
 */
class OwnershipContentProvider implements IContentProvider {

    private final OwnershipPanel panel;

    OwnershipContentProvider(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return OwnershipPanel.getContentPanel(panel).getController().getSettings();
    }
}
