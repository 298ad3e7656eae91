package feature.probabilitylab;

/**
 * Run after each use of the strategy button: the selector shows whether a strategy is open.
 */
class StrategySelectorUpdateTask implements Runnable {
    private final ProbabilityLabTab tab;

    StrategySelectorUpdateTask(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        ProbabilityLabTab.getStrategyToggle(tab).getSelector().setOpen(
                ProbabilityLabTab.isPositionOpen(ProbabilityLabTab.getContentOf(tab).getSession().getModel()));
    }
}
