package feature.company.fundamentals.ui;

/**
 * Renders the description panel's content again once the pending data had time to arrive.
 */
class RefreshCallback implements Runnable {

    private final FundamentalsDescriptionPanel panel;

    RefreshCallback(FundamentalsDescriptionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.reloadContent();
    }
}
