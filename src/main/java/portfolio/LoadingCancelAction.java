package portfolio;

import ji18n.Language;

import trader.common.tag.Tag;

/**
 * The cancel action of a group's loading panel: hides the panel. Its name is the tag's text.
 */
public class LoadingCancelAction implements Runnable {
    private final PortfolioSummaryController controller;
    private final Tag tag;

    LoadingCancelAction(PortfolioSummaryController controller, Tag tag) {
        this.controller = controller;
        this.tag = tag;
    }

    @Override
    public void run() {
        controller.hideLoading();
    }

    @Override
    public String toString() {
        return Language.get(tag.getKey());
    }
}
