package feature.probabilitylab;

import veldaren.ProgressDialog;

/**
 * The strategy's pricing arrived while the build's progress dialog is open: the dialog is
 * closed and the quote labels show the strategy.
 */
class StrategyPricedTask implements Runnable {
    private final ProbabilityLabTab tab;

    StrategyPricedTask(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        ProgressDialog progress = ProbabilityLabTab.getPendingProgress(tab);
        if (progress != null) {
            progress.destroy();
            ProbabilityLabTab.setPendingProgress(tab, null);
        }
        ProbabilityLabTab.refreshGreeksOf(tab);
    }
}
