package feature.optionseries;

/**
 * Forwards the tab activation to the window's activation target.
 */
class OptionSeriesActivationListener implements trader.tab.TabActivationListener 
{
    /** The tab. */
     final SeriesWintabTarget tab;

    /**
     * Instantiates a new option series activation listener.
     *
     * @param tab the tab
     */
    OptionSeriesActivationListener(SeriesWintabTarget tab) {
        this.tab = tab;
    }

    @Override
    public void onActivate() {
        // The target is looked up on each activation rather than kept, so the current one is used.
        SeriesWintabTarget.getActivationTarget(tab).onAcivate();
    }
}
