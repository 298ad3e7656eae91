package feature.optionseries;

/**
 * Forwards the tab activation to the window's activation target.
 */
class OptionSeriesActivationListener implements trader.tab.TabActivationListener 
{
    /** The tab. */
     final ChartFontListener tab;

    /**
     * Instantiates a new option series activation listener.
     *
     * @param tab the tab
     */
    OptionSeriesActivationListener(ChartFontListener tab) {
        this.tab = tab;
    }

    @Override
    public void onActivate() {
        // The target is looked up on each activation rather than kept, so the current one is used.
        ChartFontListener.getActivationTarget(tab).onAcivate();
    }
}
