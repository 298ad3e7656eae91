package feature.probabilitylab;

/**
 * A supported contract is shown: the quote labels are refreshed and the quote editor, which now
 * holds it, takes the focus and records it in the history.
 */
class SupportedContractRunnable implements Runnable {
    private final ProbabilityLabTab tab;

    SupportedContractRunnable(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        ProbabilityLabTab.refreshGreeksOf(tab);
        ProbabilityLabTab.focusEditorOf(tab, true);
    }
}
