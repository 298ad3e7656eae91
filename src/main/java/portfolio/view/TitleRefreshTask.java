package portfolio.view;

/**
 * Shows the name of the portfolio's account in the title.
 */
class TitleRefreshTask implements Runnable {
    private final PortfolioViewPanel panel;

    TitleRefreshTask(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (!panel.disposed) {
            panel.titleLabel.setText(panel.pageHost.portfolio().target().toString());
        }
    }
}
