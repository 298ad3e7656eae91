package portfolio.view;

/**
 * Lays the toolbar out again and sets which selectors show for the page shown.
 */
class VisibilityTask implements Runnable {
    private final PortfolioViewPanel panel;

    VisibilityTask(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.disposed) {
            return;
        }
        panel.rebuildLayout();
        if (panel.getPageType() != null) {
            panel.updateSelectors(panel.getPageType());
        } else {
            panel.refreshSelectorState();
        }
        panel.revalidate();
        panel.repaint();
    }
}
