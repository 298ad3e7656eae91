package portfolio.view;

/**
 * The panel's page is dirty while its host has a page request that is not completed.
 */
class DirtyCheckerImpl implements DirtyChecker {
    private final PortfolioViewPanel panel;

    DirtyCheckerImpl(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean isDirty() {
        return panel.pageHost != null && panel.pageHost.hasUnsavedChanges();
    }
}
